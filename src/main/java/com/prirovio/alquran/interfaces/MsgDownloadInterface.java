/*
 * Each of the four callbacks receives the message as a GenericItem; implementers cast it to the
 * subclass they expect.
 */
package com.prirovio.alquran.interfaces;

import com.prirovio.alquran.items.dm.GenericItem;

/**
 * Listener of SingleDownloadService: progress, download done, extraction done and errors.
 */
public interface MsgDownloadInterface {
    void update(GenericItem item);

    void successDownload(GenericItem item);

    void successExtract(GenericItem item);

    void error(GenericItem item);
}
