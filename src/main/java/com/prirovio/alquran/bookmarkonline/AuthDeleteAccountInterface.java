/*
 * Declares one callback that receives a boxed Integer result code.
 */
package com.prirovio.alquran.bookmarkonline;

public interface AuthDeleteAccountInterface {
    public void onDeleteAccountDone(Integer result);
}
