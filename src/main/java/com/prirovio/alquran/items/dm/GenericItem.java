package com.prirovio.alquran.items.dm;

import java.io.Serializable;

/**
 * Base of the messages SingleDownloadService hands to its listeners.
 */
public class GenericItem implements Serializable {
}
