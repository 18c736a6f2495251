/*
 * Single-method callback, invoked with an Integer status when a folder delete completes.
 */
package com.prirovio.alquran.interfaces;

public interface AuthDeleteFolderInterface {
    void onDeleteFolderDone(Integer status);
}
