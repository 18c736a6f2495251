/*
 * Lets the user pick a storage root, tick suras and download or delete their recitation audio.
 * reload rebuilds the storage rows and rescans all 114 sura folders on a background thread through
 * LoadingInitList, whose result replaces the adapter data on the main thread. A download works
 * through a queue of sura numbers head first: downloadNext asks CheckServerIsOn for a reachable
 * server, onCheckServerIsDone starts SingleDownloadService for the head sura, and the service's
 * listener calls (update, successDownload, successExtract, error) drive the progress dialog and
 * pop the queue. The service stays bound for the whole life of the screen so those calls arrive
 * here.
 */
package com.prirovio.alquran;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirovio.alquran.databinding.SdcardItemBinding;
import com.prirovio.alquran.databinding.ToolbarAudioManagerBinding;
import com.prirovio.alquran.interfaces.CheckServerInterface;
import com.prirovio.alquran.interfaces.MsgDownloadInterface;
import com.prirovio.alquran.items.dm.CurrentProgressItem;
import com.prirovio.alquran.items.dm.DLItem;
import com.prirovio.alquran.items.dm.ErrorOccurredItem;
import com.prirovio.alquran.items.dm.GenericItem;
import com.prirovio.alquran.items.dm.ToDownloadItem;
import com.prirovio.alquran.services.SingleDownloadService;
import com.prirovio.alquran.tasks.CheckServerIsOn;
import com.prirovio.alquran.utils.DLUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

import unnamed.ServerCheckRunnable;
import unnamed.ViewListenerDispatcher;

/**
 * The recitation audio of the chosen qari: every sura with its download state, ticked rows
 * downloaded one after another or deleted, and the storage the audio folder lives on.
 */
public class ActivityAudioManager extends AppCompatActivity implements CheckServerInterface, MsgDownloadInterface {
    public static final int DEFAULT_STATE = 0;
    /**
     * Main-thread handler the background tasks post their results to, since views and the adapter
     * may only be changed on that thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SuraAdapter adapter;
    /**
     * Reset to the current qari folder on every reload, so it follows a change of storage root.
     */
    public File fileManager;
    /**
     * Shared by the download and delete paths; dismissProgress sets it to null, which is how
     * update and successDownload tell that no dialog is up.
     */
    public ProgressDialog progressDialog;
    public LinearLayout storageList;
    /**
     * Sura numbers from 1 to 114 still to download; index 0 is the sura in progress, removed only
     * after its archive is extracted.
     */
    public final ArrayList<Integer> downloadQueue = new ArrayList<>();
    public SingleDownloadService downloadService;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Progress events reach this screen only once the bind has completed; events sent
            // before that are not seen here.
            downloadService = ((SingleDownloadService.LocalBinder) service).getService();
            downloadService.listeners.add(ActivityAudioManager.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the field null, onDestroy skips removing the listener but still unbinds.
            downloadService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.instance.config.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_manager);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), new ViewListenerDispatcher(2));
        ToolbarAudioManagerBinding toolbar = ToolbarAudioManagerBinding.bind(findViewById(R.id.toolbar));
        toolbar.titleBar.setText(getString(R.string.audio_manager_title, App.qariName(this, App.instance.config.qari)));
        toolbar.toolbar.setNavigationIcon(R.drawable.ic_launcher_back);
        toolbar.toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.buttonDownload.setOnClickListener(v -> downloadChecked());
        // The confirmation's OK button goes to ActionClickListener with code 1; cancel only closes
        // the dialog.
        toolbar.buttonDelete.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.audio_manager_delete_title))
                .setMessage(getString(R.string.audio_manager_delete_desc))
                .setPositiveButton(getString(R.string.ok), new ActionClickListener(this, 1))
                .setNegativeButton(getString(R.string.cancel), null).show());
        storageList = findViewById(R.id.storageList);
        adapter = new SuraAdapter();
        ListView list = findViewById(R.id.listAudio);
        list.setAdapter(adapter);
        // A tap toggles the row's tick, kept in the DLItem's isPaused flag, and redraws the list;
        // nothing downloads until the toolbar button is pressed.
        list.setOnItemClickListener((parent, view, position, id) -> {
            DLItem item = adapter.items.get(position);
            item.isPaused = !item.isPaused;
            adapter.notifyDataSetChanged();
        });
        // reload runs before the bind, so the list starts loading while the service connects.
        reload();
        bindService(new Intent(this, SingleDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before unbinding so a download still running does not call back
        // into a destroyed activity.
        if (downloadService != null) downloadService.listeners.remove(this);
        unbindService(serviceConnection);
        // Dismissing here keeps a dialog from outliving its window when the screen closes during a
        // download or delete.
        dismissProgress();
        super.onDestroy();
    }

    /** Shows the storages and lists the suras of the current audio folder again. */
    public final void reload() {
        fileManager = new File(App.getQariPath(this));
        storageList.removeAllViews();
        String current = App.getMurottalPath(this);
        // Both storage roots are offered; an empty path is skipped, so the list may hold only one
        // row.
        for (String root : new String[]{App.getInternalStoragePath(this), App.getSdCardPath(this)}) {
            if (root.isEmpty()) continue;
            SdcardItemBinding row = SdcardItemBinding.inflate(getLayoutInflater(), storageList, false);
            // A root equal to the internal path gets the internal label; any other root is
            // labelled as SD card.
            row.storageLabel.setText(getString(root.equals(App.getInternalStoragePath(this)) ? R.string.setting_storage_internal : R.string.setting_storage_sdcard));
            row.availableFreeSpace.setText(getString(R.string.storage_free_space,
                    android.text.format.Formatter.formatFileSize(this, new StatFs(root).getAvailableBytes())));
            // The row is ticked when the current audio path lies under this root, by a plain
            // prefix test on the path strings.
            row.checkedTextView.setChecked(current.startsWith(root));
            row.getRoot().setOnClickListener(v -> {
                // Choosing a root stores <root>/QuranMurottal as mp3Directory and calls reload,
                // which reads the paths again; files already downloaded are not moved by this
                // code.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("mp3Directory", root + File.separator + "QuranMurottal").apply();
                reload();
            });
            storageList.addView(row.getRoot());
        }
        // Each scan builds new DLItems with isPaused false, so ticks set before a reload are
        // cleared when it finishes.
        LoadingInitList.execute(new LoadingInitList());
    }

    /** Downloads the ticked suras that are not on the device yet, one after another. */
    public final void downloadChecked() {
        downloadQueue.clear();
        // Only ticked suras not already on the device are queued; ids run from 1 to 114, so sura 7
        // reads downloaded[6].
        for (DLItem item : adapter.items)
            if (item.isPaused && !adapter.downloaded[item.id - 1]) downloadQueue.add(item.id);
        if (downloadQueue.isEmpty()) {
            App.showToast(this, getString(R.string.audio_manager_nothing_to_download));
            return;
        }
        downloadNext();
    }

    public final void downloadNext() {
        // An empty queue means the last sura finished; reload refreshes the downloaded marks.
        if (downloadQueue.isEmpty()) {
            reload();
            return;
        }
        // Being offline stops the chain but keeps the queue; pressing download again rebuilds it
        // from the ticks.
        if (!App.isOnline(this)) {
            App.showToast(this, getString(R.string.msg_not_online));
            return;
        }
        App.prepareDownload(this);
        // The head sura is checked by its archive name padded to three digits, so sura 7 becomes
        // 007.zip; the answer comes back through onCheckServerIsDone.
        CheckServerIsOn check = new CheckServerIsOn(this, String.format(Locale.ENGLISH, "%03d.zip", downloadQueue.get(0)), this);
        check.executor.submit(new ServerCheckRunnable(check, 0));
    }

    @Override
    public void onCheckServerIsDone(int serverNumber) {
        // A late answer is ignored when the screen is closing or an error has already emptied the
        // queue.
        if (isFinishing() || downloadQueue.isEmpty()) return;
        // Server number 0 means no server answered; the whole queue is dropped, not only the head.
        if (serverNumber == 0) {
            downloadQueue.clear();
            App.showToast(this, getString(R.string.msg_server_not_found));
            return;
        }
        int sura = downloadQueue.get(0);
        // 1 and 2 pick the first two servers and any other non-zero number picks the third; the
        // archive URL is base + "007.zip" for sura 7.
        String base = serverNumber == 1 ? App.serverUrlOne(this) : serverNumber == 2 ? App.serverUrlTwo(this) : App.serverUrlThree(this);
        String folder = String.format(Locale.ENGLISH, "%03d", sura);
        // A new horizontal dialog from 0 to 100 per sura, not cancelable; update fills it as the
        // service reports progress.
        progressDialog = new ProgressDialog(this, R.style.AndiDialogProgress);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(App.getSuraName(this, sura));
        progressDialog.show();
        Intent intent = new Intent(this, SingleDownloadService.class);
        intent.putExtra("key_single_download", new ToDownloadItem(folder, App.getSuraName(this, sura), base + folder + ".zip"));
        startService(intent);
    }

    @Override
    public void update(GenericItem item) {
        // The null check drops progress events that arrive after the dialog has been dismissed.
        CurrentProgressItem progress = (CurrentProgressItem) item;
        if (progressDialog == null) return;
        progressDialog.setProgress(progress.progressPercent);
        progressDialog.setMessage(progress.name + "\n(" + DLUtils.formatProgress(progress.progressPercent, progress.progressBytes) + ")");
    }

    @Override
    public void successDownload(GenericItem item) {
        // Download finished and extraction running: only the message changes and the bar stays
        // where it was.
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.msg_download_single_progress_extracting, ((CurrentProgressItem) item).name));
    }

    @Override
    public void successExtract(GenericItem item) {
        dismissProgress();
        // The head is popped only after extraction, then the next sura starts; the empty check
        // covers an extract event after an error cleared the queue.
        if (!downloadQueue.isEmpty()) downloadQueue.remove(0);
        downloadNext();
    }

    @Override
    public void error(GenericItem item) {
        // One failed sura stops the rest of the queue; reload makes the marks match what is on
        // disk.
        dismissProgress();
        downloadQueue.clear();
        App.showToast(this, ((ErrorOccurredItem) item).message);
        reload();
    }

    public final void dismissProgress() {
        // dismiss can throw when the window is already gone; the exception is ignored and the
        // field is nulled either way.
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception ignored) {}
        progressDialog = null;
    }

    /** The suras of the list; a ticked row has isPaused set. */
    public class SuraAdapter extends BaseAdapter {
        public ArrayList<DLItem> items = new ArrayList<>();
        /**
         * Indexed by sura number minus one; LoadingInitList replaces the whole array instead of
         * updating it in place.
         */
        public boolean[] downloaded = new boolean[114];

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the sura number, not the row position.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; the cast holds because every row comes from the
            // platform multiple-choice layout, which is a CheckedTextView.
            CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
            DLItem item = items.get(position);
            // Row text is number, name and state, for example "1. <name> - <downloaded text>".
            view.setText(item.id + ". " + App.getSuraName(ActivityAudioManager.this, item.id) + " - "
                    + getString(downloaded[item.id - 1] ? R.string.audio_downloaded : R.string.audio_not_downloaded));
            view.setChecked(item.isPaused);
            return view;
        }
    }

    /** Deletes the folders of the given suras off the main thread, behind a progress dialog. */
    public class DeleteMultiFiles {
        /**
         * Inner class, so each task is tied to the activity that created it and reaches its
         * handler and dialog through it.
         */
        public final ActivityAudioManager activity = ActivityAudioManager.this;
        public final File folder;

        public DeleteMultiFiles(File folder) {
            this.folder = folder;
        }

        public static void execute(DeleteMultiFiles task, ArrayList<Integer> suras) {
            // The first stage runs on the calling thread before the deleting is queued on a new
            // single-thread executor.
            new DeleteFilesRunner(task, 0).run();
            Executors.newSingleThreadExecutor().execute(new MultiActionRunnable(0, task, suras));
        }

        public static void onPreExecute(DeleteMultiFiles task) {
            ActivityAudioManager a = task.activity;
            // Uses the activity's shared progressDialog field, so the dismissProgress in
            // onPostExecute closes it.
            a.progressDialog = new ProgressDialog(a, R.style.AndiDialogProgress);
            a.progressDialog.setMessage(a.getString(R.string.any_loading));
            a.progressDialog.setCancelable(false);
            a.progressDialog.show();
        }

        public static void doInBackground(DeleteMultiFiles task, ArrayList<Integer> suras) {
            // Each sura folder is its three-digit name under the given folder, for example 012 for
            // sura 12.
            for (int sura : suras) deleteAll(new File(task.folder, String.format(Locale.ENGLISH, "%03d", sura)));
            // The final stage touches views, so it is posted through the main-thread handler.
            task.activity.handler.post(new DeleteFilesRunner(task, 1));
        }

        public static void onPostExecute(DeleteMultiFiles task) {
            ActivityAudioManager a = task.activity;
            a.dismissProgress();
            // No reload when the screen is closing, since reload changes its views.
            if (!a.isFinishing()) a.reload();
        }

        public static void deleteAll(File file) {
            // Depth first, because a directory that still has children cannot be deleted;
            // listFiles returns null for a plain file or a missing path, which ends the recursion,
            // and failed deletes are ignored.
            File[] children = file.listFiles();
            if (children != null) for (File child : children) deleteAll(child);
            file.delete();
        }
    }

    /** Reads which suras of the audio folder are on the device, off the main thread. */
    public class LoadingInitList {
        public final ActivityAudioManager activity = ActivityAudioManager.this;
        public final ArrayList<DLItem> items = new ArrayList<>();
        /**
         * Filled on the background thread and handed to the adapter only in onPostExecute, so the
         * list never shows a half-filled array.
         */
        public final boolean[] downloaded = new boolean[114];

        public static void execute(LoadingInitList task) {
            // Stage 0 runs at once on the calling thread; stages 1 and 2 are posted in that order
            // after the scan, so both run on the main thread one after the other.
            new LoadingInitRunnable(task, 0).run();
            Executors.newSingleThreadExecutor().execute(() -> {
                ActivityAudioManager a = task.activity;
                for (int sura = 1; sura <= 114; sura++) {
                    // Sura numbers run from 1 to 114 and are stored at index sura - 1.
                    task.downloaded[sura - 1] = App.isSuraFolderPresent(a, sura);
                    task.items.add(new DLItem(sura, false));
                }
                a.handler.post(new LoadingInitRunnable(task, 1));
                a.handler.post(new LoadingInitRunnable(task, 2));
            });
        }

        public static void onPreExecute(LoadingInitList task) {
            task.activity.findViewById(R.id.loadingList).setVisibility(View.VISIBLE);
        }

        public static void onProgressUpdate(LoadingInitList task) {
            ActivityAudioManager a = task.activity;
            int count = 0;
            // Counts the present suras for the header; with 3 present it shows 3 against a total
            // of 114.
            for (boolean present : task.downloaded) if (present) count++;
            a.<androidx.appcompat.widget.AppCompatTextView>findViewById(R.id.infoDownloaded)
                    .setText(a.getString(R.string.audio_manager_count, count, task.items.size()));
        }

        public static void onPostExecute(LoadingInitList task) {
            ActivityAudioManager a = task.activity;
            // A scan that finishes after the screen started closing is dropped.
            if (a.isFinishing()) return;
            a.findViewById(R.id.loadingList).setVisibility(View.GONE);
            a.adapter.items = task.items;
            a.adapter.downloaded = task.downloaded;
            a.adapter.notifyDataSetChanged();
        }
    }
}
