/*
 * One click listener class serves all the reader's buttons, choosing the action by kind.
 * Auto-scroll actions work on the viewer fragment, which may be absent, and on the stored delay.
 * Recitation actions go through MurattalService's static state and then refresh the activity's
 * buttons.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.ActivitySetting;
import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentQuranList;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.AnimCompat;
import com.prirovio.alquran.services.MurattalService;

/**
 * Buttons of the reader: 0 faster auto-scroll, 1 stop auto-scroll, 2 back, 3 settings, 4 start
 * auto-scroll, 5 go-to dialog, 6 mushaf/list toggle, 7 previous aya, 8 play/pause, 9 next aya,
 * 10 stop recitation, 11 pause/resume auto-scroll, 12 slower auto-scroll. The auto-scroll speed is
 * the "spausc" delay (lower is faster, 3000 to 66000).
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final ActivityQuran activity;
    public final int kind;

    public ActivityActionListener(ActivityQuran activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ActivityQuran a = activity;
        // Null when no viewer fragment is shown; the kinds that need it check first.
        FragmentQuranList list = a.findViewerFragment();
        switch (kind) {
            case 0:
                // Lowering the delay speeds scrolling, so 10000 becomes 7000.
                changeScrollSpeed(-3000f);
                return;
            case 1:
                if (list != null) list.stopAutoScroll();
                a.updateAutoScrollArea();
                return;
            case 2:
                a.finish();
                AnimCompat.suppressExitTransition(a);
                return;
            case 3:
                a.startActivity(new Intent(a, ActivitySetting.class));
                return;
            case 4:
                if (list == null) return;
                // Starts from the stored delay, never below 3000.
                list.layoutManager.scrollSpeed = Math.max(3000f, a.murattalPrefs.getFloat("spausc", 10000f));
                list.scrollToEnd();
                a.updateAutoScrollArea();
                a.updateAutoScrollButton();
                a.updateScrollButtons();
                return;
            case 5:
                a.showGoToDialog();
                return;
            case 6:
                if (list != null) list.stopAutoScroll();
                a.updateAutoScrollArea();
                // Mode 1 becomes 0 and any other value becomes 1. It is saved before the pager is
                // rebuilt.
                App.instance.config.readingMode = App.instance.config.readingMode == 1 ? 0 : 1;
                App.instance.config.save(a);
                a.rebuildPager();
                return;
            case 7:
            case 9:
                // Kind 7 steps back and kind 9 forward. With no running service nothing moves, but
                // the button is still refreshed.
                if (MurattalService.isRunning) MurattalService.step(a, kind == 7 ? -1 : 1);
                a.updatePlayButton();
                return;
            case 8:
                // The checks run in order. A running service is only toggled; otherwise the
                // notification permission and then the player channel must be allowed before the
                // repeater is normalized and playback starts.
                if (MurattalService.isRunning) MurattalService.toggle(a);
                else if (!a.isNotificationEnabled()) a.requestNotificationPermission();
                else if (!a.isNotificationChannelEnabled())
                    a.showNotificationPermissionDialog(a.getString(R.string.dlg_notification_permission_desc_murattal_channel));
                else {
                    a.normalizeRepeater();
                    a.togglePlayback();
                }
                a.updatePlayButton();
                a.updatePlayerArea();
                return;
            case 10:
                a.stopMurattal();
                a.updatePlayerArea();
                if (list != null) list.refreshList();
                return;
            case 11:
                if (list == null) return;
                // A paused scroll resumes by scrolling to the end again; a running one is marked
                // paused and its current scroll stopped.
                if (list.autoScrollPaused) list.scrollToEnd();
                else {
                    list.autoScrollPaused = true;
                    list.recyclerView.stopScroll();
                }
                a.updateAutoScrollButton();
                return;
            default:
                // Kind 12 and any unlisted kind slow the scroll by 3000.
                changeScrollSpeed(3000f);
        }
    }

    private void changeScrollSpeed(float change) {
        ActivityQuran a = activity;
        SharedPreferences prefs = a.murattalPrefs;
        // Clamped to 3000..66000, so 64000 + 3000 is stored as 66000.
        float speed = Math.max(3000f, Math.min(66000f, prefs.getFloat("spausc", 10000f) + change));
        // Saved before the fragment check, so the new delay holds even without a visible list.
        prefs.edit().putFloat("spausc", speed).apply();
        a.updateScrollButtons();
        FragmentQuranList list = a.findViewerFragment();
        if (list == null) return;
        list.layoutManager.scrollSpeed = speed;
        if (list.autoScrolling && !list.autoScrollPaused) {
            // An active scroll is stopped and started again with the new speed.
            list.recyclerView.stopScroll();
            list.scrollToEnd();
        }
    }
}
