/*
 * Runnable that runs the pre-execution step of an ActivityAudioManager.DeleteMultiFiles task when
 * kind is 0, and its post-execution step for any other kind, so either step can be posted as a
 * plain task.
 */
package com.prirovio.alquran;

public final class DeleteFilesRunner implements Runnable {
    public final ActivityAudioManager.DeleteMultiFiles files;
    public final int kind;

    public DeleteFilesRunner(ActivityAudioManager.DeleteMultiFiles files, int kind) {
        this.kind = kind;
        this.files = files;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityAudioManager.DeleteMultiFiles.onPreExecute(files);
                break;
            }
            default: {
                ActivityAudioManager.DeleteMultiFiles.onPostExecute(files);
                break;
            }
        }
    }
}
