/*
 * A single-method callback, so callers may pass it as a lambda.
 */
package com.prirovio.alquran.interfaces;

/**
 * Told which audio mirror (1 to 3) answered, or 0 when none did.
 */
public interface CheckServerInterface {
    void onCheckServerIsDone(int serverNumber);
}
