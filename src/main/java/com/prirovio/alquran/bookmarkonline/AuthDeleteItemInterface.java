/*
 * Declares a single method that receives one boxed Integer result code.
 */
package com.prirovio.alquran.bookmarkonline;

public interface AuthDeleteItemInterface {
    void onDeleteItemDone(Integer result);
}
