/*
 * Shared listener object whose main work is window-inset handling: onApplyWindowInsets pads the
 * given view by the system-bar insets, with kind choosing which edges are padded. Most kinds pad
 * only the bottom; kind 5 pads only the top, and kinds 6 and 19 pad left, right and bottom. Every
 * branch returns the same insets it received. The task, success and search-close callbacks neither
 * change views nor read their arguments.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.prirovio.alquran.ActivityAccountDelete;
import com.prirovio.alquran.ActivityAccountDetail;
import com.prirovio.alquran.ActivityAudioManager;
import com.prirovio.alquran.ActivityHome;
import com.prirovio.alquran.ActivityInfoApp;
import com.prirovio.alquran.ActivityInfoNotifNoWorking;
import com.prirovio.alquran.ActivityInfoPrivacyPolicy;
import com.prirovio.alquran.ActivityInfoSholat;
import com.prirovio.alquran.ActivityLastReadHistory;
import com.prirovio.alquran.ActivityList;
import com.prirovio.alquran.ActivityPTime;
import com.prirovio.alquran.ActivityPTimeMapChooseCity;
import com.prirovio.alquran.ActivityPTimeQibla;
import com.prirovio.alquran.ActivityPTimeSetting;
import com.prirovio.alquran.ActivityPTimeThirty;
import com.prirovio.alquran.ActivityPremium;
import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.ActivitySetting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * One instance can be registered for any of the four listener roles; the kind value affects only
 * inset handling.
 */
public final class ViewListenerDispatcher implements OnApplyWindowInsetsListener, OnCompleteListener, OnSuccessListener, SearchView.OnCloseListener {

    /**
     * Fixed at construction; onApplyWindowInsets switches on it.
     */
    public final int kind;

    public ViewListenerDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kinds 3 and 4 have no case and, like any unlisted value such as 23 or -1, take the
        // default bottom-only padding.
        switch (kind) {
            case 0: {
                // ActivityAccountDelete
                int defaultState = ActivityAccountDelete.DEFAULT_STATE;
                // setPadding replaces all four paddings, so any left, top or right padding set in
                // the layout is reset to 0; with a 48 px navigation bar the result is (0, 0, 0,
                // 48).
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                // The insets are returned as received, not consumed.
                return insets;
            }
            case 1: {
                // ActivityAccountDetail
                int defaultState = ActivityAccountDetail.DEFAULT_STATE;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 2: {
                // ActivityAudioManager
                int defaultState = ActivityAudioManager.DEFAULT_STATE;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 5: {
                // ActivityHome
                int defaultState = ActivityHome.DEFAULT_STATE;
                // Only the status-bar side is used: with a 63 px top inset the view gets (0, 63,
                // 0, 0), and any bottom padding is cleared.
                v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
                return insets;
            }
            case 6: {
                // ActivityHome
                int defaultState = ActivityHome.DEFAULT_STATE;
                // Left and right are included so content clears side bars; in landscape with a 96
                // px bar on the right and 0 at the bottom, the padding becomes (0, 0, 96, 0).
                Insets i = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(i.left, 0, i.right, i.bottom);
                return insets;
            }
            // Kinds 7 and 8 pad the bottom like the others but read no static field first.
            case 7: {
                // ActivityImageShareDetail
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 8: {
                // ActivityImageShareGrid
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            // Kinds 9 through 18 and 20 through 22 differ only in which class's static field they
            // read; the padding applied is the same bottom-only value.
            case 9: {
                // ActivityInfoApp
                int noAction = ActivityInfoApp.NO_ACTION;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 10: {
                // ActivityInfoNotifNoWorking
                int noAction = ActivityInfoNotifNoWorking.NO_ACTION;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 11: {
                // ActivityInfoPrivacyPolicy
                int noFlags = ActivityInfoPrivacyPolicy.NO_FLAGS;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 12: {
                // ActivityInfoSholat
                int noFlags = ActivityInfoSholat.NO_FLAGS;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 13: {
                // ActivityLastReadHistory
                int noFlags = ActivityLastReadHistory.NO_FLAGS;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 14: {
                // ActivityList
                int defaultIndex = ActivityList.DEFAULT_INDEX;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 15: {
                // ActivityPTime
                int defaultState = ActivityPTime.DEFAULT_STATE;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 16: {
                // ActivityPTimeMapChooseCity
                int defaultState = ActivityPTimeMapChooseCity.DEFAULT_STATE;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 17: {
                // ActivityPTimeQibla
                int defaultState = ActivityPTimeQibla.DEFAULT_STATE;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 18: {
                // ActivityPTimeSetting
                int defaultState = ActivityPTimeSetting.DEFAULT_STATE;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 19: {
                // ActivityPTimeThirty
                int defaultState = ActivityPTimeThirty.DEFAULT_STATE;
                Insets i = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Top stays 0 here, as in kind 6, so the status-bar area is not padded by this
                // listener.
                v.setPadding(i.left, 0, i.right, i.bottom);
                return insets;
            }
            case 20: {
                // ActivityPremium
                int responseOk = ActivityPremium.RESPONSE_OK;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 21: {
                // ActivityQuran
                int defaultState = ActivityQuran.NO_INDEX;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 22: {
                // ActivitySearch
                int defaultIndex = ActivitySearch.DEFAULT_INDEX;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            default: {
                // ActivitySetting
                int defaultIndex = ActivitySetting.DEFAULT_INDEX;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // The completed task is ignored; whether it succeeded makes no difference here.
        int defaultState = ActivityHome.DEFAULT_STATE;
    }

    @Override
    public void onSuccess(Object o) {
        // The success result o is not used.
        int defaultState = ActivityHome.DEFAULT_STATE;
    }

    @Override
    public boolean onClose() { // on close search view
        int defaultIndex = ActivitySearch.DEFAULT_INDEX;
        return true;
    }
}
