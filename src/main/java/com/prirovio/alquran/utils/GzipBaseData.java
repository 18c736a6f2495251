package com.prirovio.alquran.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prirovio.alquran.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        byte[] buffer = new byte[65536];
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open("quran_data.zip"))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, new File(entry.getName()).getName());
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            }
            File marker = new File(App.getDataPath(context), "versi198.txt");
            return marker.exists() || marker.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
