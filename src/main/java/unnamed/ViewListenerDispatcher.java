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
import com.prirovio.alquran.ActivityImageShareDetail;
import com.prirovio.alquran.ActivityImageShareGrid;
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
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.internal.XAesGcm;
import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.subtle.AesEaxJce;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;

import java.security.GeneralSecurityException;

/**
 * One class serves many callback interfaces; the int passed at construction picks which branch
 * each callback takes, so a kind value only has meaning for the interface it was built for.
 */
public final class ViewListenerDispatcher implements OnApplyWindowInsetsListener, OnCompleteListener, OnSuccessListener, SearchView.OnCloseListener, PrimitiveConstructor.PrimitiveConstructionFunction {

    /**
     * Fixed at construction; onApplyWindowInsets and constructPrimitive both switch on it, using
     * separate ranges of values.
     */
    public final int kind;

    public ViewListenerDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kinds 3, 4 and 23 and up have no case here and fall to the default branch, which pads
        // the bottom like most screens.
        switch (kind) {
            case 0: {
                // ActivityAccountDelete
                int defaultState = ActivityAccountDelete.DEFAULT_STATE;
                // Only the bottom system-bar inset becomes padding, so content clears the
                // navigation bar while the top is left alone; the insets are returned unconsumed
                // so children still see them.
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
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
                // This kind pads only the top, so the view sits below the status bar instead of
                // under it.
                v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
                return insets;
            }
            case 6: {
                // ActivityHome
                int defaultState = ActivityHome.DEFAULT_STATE;
                // The left and right insets are kept too, for landscape or gesture layouts where
                // the system bars sit at the sides; the top stays unpadded.
                Insets i = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(i.left, 0, i.right, i.bottom);
                return insets;
            }
            case 7: {
                // ActivityImageShareDetail
                int noFlags = ActivityImageShareDetail.NO_FLAGS;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
            case 8: {
                // ActivityImageShareGrid
                int noFlags = ActivityImageShareGrid.NO_FLAGS;
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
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
                int defaultState = ActivityQuran.DEFAULT_STATE;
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

    /**
     * Completion and success are accepted without acting on the result.
     */
    @Override
    public void onComplete(Task task) {
        int defaultState = ActivityHome.DEFAULT_STATE;
    }

    @Override
    public void onSuccess(Object o) {
        int defaultState = ActivityHome.DEFAULT_STATE;
    }

    @Override
    public boolean onClose() { // on close search view
        int defaultIndex = ActivitySearch.DEFAULT_INDEX;
        return true;
    }

    @Override
    public Object constructPrimitive(final Key key) throws GeneralSecurityException {
        switch (kind) {
            case 25: {
                final AesCtrHmacAeadKey aead = (AesCtrHmacAeadKey) key;
                return EncryptThenAuthenticate.a(aead);
            }
            case 26: {
                final AesGcmKey gcmKey = (AesGcmKey) key;
                return AesGcmJce.a(gcmKey);
            }
            case 27: {
                final AesGcmSivKey gcmSivKey = (AesGcmSivKey) key;
                return AesGcmSiv.a(gcmSivKey);
            }
            case 28: {
                AesEaxKey d = (AesEaxKey) key;
                return AesEaxJce.a(d);
            }
            default: {
                XAesGcmKey xAesGcmKey = (XAesGcmKey) key;
                // salt size must be between 8 and 12
                if (xAesGcmKey.a.b < 8 || xAesGcmKey.a.b > 12) {
                    UrlBuilder.error("invalid salt size");
                    // After the error call a null primitive is returned rather than an exception
                    // thrown, so callers must handle null.
                    return null;
                }
                return new XAesGcm(
                        xAesGcmKey.b.d(SecretKeyAccess.a),
                        xAesGcmKey.c,
                        xAesGcmKey.a.b);
            }
        }
    }
}
