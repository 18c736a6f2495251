/*
 * Runnable that drives one stage of an ActivityAudioManager.LoadingInitList task chosen by kind: 0
 * runs its pre-execution step, 1 its progress update, and any other value its post-execution step,
 * so each stage can run as a standalone Runnable.
 */
package com.prirovio.alquran;

public final class LoadingInitRunnable implements Runnable {
    public final ActivityAudioManager.LoadingInitList list;
    public final int kind;
    public LoadingInitRunnable(ActivityAudioManager.LoadingInitList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityAudioManager.LoadingInitList.onPreExecute(list);
                break;
            }
            case 1: {
                ActivityAudioManager.LoadingInitList.onProgressUpdate(list);
                break;
            }
            default: {
                ActivityAudioManager.LoadingInitList.onPostExecute(list);
                break;
            }
        }
    }
}
