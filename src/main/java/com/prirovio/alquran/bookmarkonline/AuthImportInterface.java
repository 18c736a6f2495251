/*
 * Gets AuthImport's answer: the code string first, the echoed click value second.
 */
package com.prirovio.alquran.bookmarkonline;

import java.util.ArrayList;

public interface AuthImportInterface {
    void onImportDone(ArrayList<String> results);
}
