/*
 * Callback contract for a folder rename, which receives the status, online id and new name as
 * strings.
 */
package com.prirovio.alquran.bookmarkonline;

import java.util.ArrayList;

public interface AuthRenameFolderInterface {
    void onRenameFolderDone(ArrayList<String> dataResult);
}
