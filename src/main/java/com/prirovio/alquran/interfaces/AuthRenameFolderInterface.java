/*
 * Single-method callback, invoked with an Integer status when a folder rename completes.
 */
package com.prirovio.alquran.interfaces;

public interface AuthRenameFolderInterface {
    void onRenameFolderDone(Integer status);
}
