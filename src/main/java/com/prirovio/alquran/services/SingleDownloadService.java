/*
 * Runs at most one download at a time. onStartCommand checks status and hands the item to a worker
 * thread. That thread streams the zip into the cache folder, unpacks it with
 * GzipBaseData.unzipFlat and deletes it. The static status is shared by that thread, the main
 * thread and whatever sets STATUS_CANCELLED, which the copy loop polls. All notices and the reset
 * to idle go through handler, so listeners hear them on the main thread in the order they were
 * posted.
 */
package com.prirovio.alquran.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.prirovio.alquran.App;
import com.prirovio.alquran.R;
import com.prirovio.alquran.interfaces.MsgDownloadInterface;
import com.prirovio.alquran.items.dm.CurrentProgressItem;
import com.prirovio.alquran.items.dm.ErrorOccurredItem;
import com.prirovio.alquran.items.dm.GenericItem;
import com.prirovio.alquran.items.dm.ToDownloadItem;
import com.prirovio.alquran.utils.GzipBaseData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads one sura package (the ToDownloadItem under "key_single_download") and unpacks it into
 * the folder of the same name in the qari's audio folder. Bound clients in listeners are told of
 * progress, the finished download, the finished extraction and errors, on the main thread.
 */
public class SingleDownloadService extends Service {
    public static final int STATUS_IDLE = 0, STATUS_DOWNLOADING = 1, STATUS_EXTRACTING = 2, STATUS_CANCELLED = 3;
    /**
     * Static, so it outlives a single service instance; it returns to STATUS_IDLE only once finish
     * has run on the main thread.
     */
    public static volatile int status = STATUS_IDLE;
    public final ArrayList<MsgDownloadInterface> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public SingleDownloadService getService() {
            return SingleDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ToDownloadItem item = intent == null ? null : (ToDownloadItem) intent.getSerializableExtra("key_single_download");
        // A second start while a download or extraction is running is dropped, as is an intent
        // without a Serializable item under key_single_download.
        if (item == null || status == STATUS_DOWNLOADING || status == STATUS_EXTRACTING) return START_NOT_STICKY;
        status = STATUS_DOWNLOADING;
        new Thread(() -> download(item)).start();
        return START_NOT_STICKY;
    }

    public void download(ToDownloadItem item) {
        File zip = new File(getCacheDir(), item.folder + ".zip");
        File target = new File(App.getQariPath(this), item.folder);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(item.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status but 200 goes to the catch block, so listeners get the error message and
            // the zip is removed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new Exception("HTTP " + connection.getResponseCode());
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[16384];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Cancellation is noticed only between reads, and the chunk just read is not
                    // written.
                    if (status == STATUS_CANCELLED) break;
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is posted only when the whole percent changes: a total of 2,000,000
                    // bytes after 16,384 gives 1,638,400 / 2,000,000 = 0. A missing length (-1)
                    // keeps it at 0 throughout.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(0, new CurrentProgressItem(item.name, percent, done));
                    }
                }
            }
            // The partial zip is removed, and nothing is unpacked or announced as done.
            if (status == STATUS_CANCELLED) {
                zip.delete();
                finish();
                return;
            }
            status = STATUS_EXTRACTING;
            post(1, new CurrentProgressItem(item.name, 100, done));
            target.mkdirs();
            // unzipFlat closes this stream itself, and the zip is deleted only after it returns.
            GzipBaseData.unzipFlat(new java.io.FileInputStream(zip), target);
            zip.delete();
            post(2, new CurrentProgressItem(item.name, 100, done));
        } catch (Exception e) {
            // Also reached when unpacking fails; status keeps its value until finish resets it.
            zip.delete();
            post(3, new ErrorOccurredItem(getString(R.string.msg_download_failed, item.name)));
        } finally {
            if (connection != null) connection.disconnect();
        }
        finish();
    }

    private void finish() {
        // Posted behind the listener notices, so the status resets and the service stops only
        // after every notice has been delivered.
        handler.post(() -> {
            status = STATUS_IDLE;
            stopSelf();
        });
    }

    /** Tells every listener: 0 progress, 1 downloaded, 2 extracted, 3 error. */
    private void post(int what, GenericItem item) {
        handler.post(() -> {
            // Walks a copy, so a listener that changes the list during its callback does not break
            // the loop.
            for (MsgDownloadInterface listener : new ArrayList<>(listeners)) {
                if (what == 0) listener.update(item);
                else if (what == 1) listener.successDownload(item);
                else if (what == 2) listener.successExtract(item);
                else listener.error(item);
            }
        });
    }
}
