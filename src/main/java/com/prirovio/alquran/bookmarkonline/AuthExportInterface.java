/*
 * Gets AuthExport's code: 15, 14, 90, or the server's own result.
 */
package com.prirovio.alquran.bookmarkonline;

public interface AuthExportInterface {
    void onExportDone(Integer result);
}
