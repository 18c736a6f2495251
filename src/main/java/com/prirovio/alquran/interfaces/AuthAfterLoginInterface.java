/*
 * Single-method callback, invoked with an Integer status when after-login work completes.
 */
package com.prirovio.alquran.interfaces;

public interface AuthAfterLoginInterface {
    void onAfterLoginDone(Integer status);
}
