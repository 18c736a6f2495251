/*
 * AuthLoginCallback delivers its 15, 14 or server result code here.
 */
package com.prirovio.alquran.bookmarkonline;

public interface AuthLoginInterface {
    public void onLoginDone(Integer result);
}
