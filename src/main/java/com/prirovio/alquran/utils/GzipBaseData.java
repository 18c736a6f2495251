/*
 * extractData creates the database folder, unpacks the asset through unzipFlat, and only then
 * creates the marker, so the marker appears only after a full extraction. Any IOException returns
 * false and creates no marker.
 */
package com.prirovio.alquran.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prirovio.alquran.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * First-run extraction: unpacks the Quran databases shipped compressed in assets/quran_data.zip into
 * App.getDatabaseDir and then writes the marker versi198.txt into App.getDataPath.
 */
public class GzipBaseData {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean extractData(Context context) {
        File dir = new File(App.getDatabaseDir(context));
        if (!dir.isDirectory() && !dir.mkdirs()) return false;
        try {
            unzipFlat(context.getAssets().open("quran_data.zip"), dir);
            File marker = new File(App.getDataPath(context), "versi198.txt");
            // Also true when the marker was already there.
            return marker.exists() || marker.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unpacks every file of the zip read from source into dir under its own name (folders in the zip are
     * dropped), closes source and returns how many files it wrote. Also serves the audio zips.
     */
    public static int unzipFlat(InputStream source, File dir) throws IOException {
        int files = 0;
        byte[] buffer = new byte[65536];
        try (ZipInputStream zip = new ZipInputStream(source)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (entry.isDirectory()) continue;
                // Only the last part of the entry name is kept: "db/quran.db" is written as
                // dir/quran.db. Two entries with the same name overwrite each other, and the later
                // one wins.
                try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                    // read returns -1 at the end of each entry, which ends this inner loop.
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) out.write(buffer, 0, n);
                }
                files++;
            }
        }
        return files;
    }
}
