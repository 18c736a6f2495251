/*
 * Single-method callback, invoked with an Integer status when an item delete completes.
 */
package com.prirovio.alquran.interfaces;

public interface AuthDeleteItemInterface {
    void onDeleteItemDone(Integer status);
}
