/*
 * execute builds the dialog and starts SwitchRunnable 24 on a new thread with this object, which
 * holds path, targetPath and progressBar. countFiles and copyFiles both walk the tree recursively.
 * copyFiles advances progressBar by one for each file copied.
 */
package com.prirovio.alquran.tasks;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirovio.alquran.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.SwitchRunnable;

/**
 * Moves the recitation folder to QuranMurottal under a new storage root, showing the progress per
 * file. The copy runs on its own thread (SwitchRunnable 24); the result comes back through handler.
 */
public class MoveFiles {
    public final Context context;
    public final String path;
    public final String targetPath;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressBar progressBar;
    public Dialog progressDialog;

    public MoveFiles(Context context, String path) {
        this.context = context;
        this.path = path;
        // The target is a QuranMurottal folder directly inside the given root: "/storage/x" gives
        // "/storage/x/QuranMurottal".
        this.targetPath = path + File.separator + "QuranMurottal";
    }

    /**
     * Creates views and shows a dialog, so it must be called on the main thread; the user cannot
     * cancel the dialog.
     */
    public final void execute() {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressDialog = new MaterialAlertDialogBuilder(context).setCancelable(false)
                .setTitle(context.getString(R.string.setting_storage_moving)).setView(progressBar).show();
        new Thread(new SwitchRunnable(this, 24)).start();
    }

    public static int countFiles(File dir) {
        File[] children = dir.listFiles();
        // listFiles is null for a plain file or an unreadable folder: the first counts as 1, the
        // second as 0.
        if (children == null) {
            return dir.isFile() ? 1 : 0;
        }
        int count = 0;
        for (File child : children) {
            count += countFiles(child);
        }
        return count;
    }

    public final void copyFiles(File source, File target) throws IOException {
        if (source.isDirectory()) {
            // An existing folder is reused; failing to create one aborts the whole copy with an
            // IOException.
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyFiles(child, new File(target, child.getName()));
                }
            }
        } else if (source.isFile()) {
            // Existing files in the target are overwritten; entries that are neither a file nor a
            // folder are skipped.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            progressBar.incrementProgressBy(1);
        }
    }
}
