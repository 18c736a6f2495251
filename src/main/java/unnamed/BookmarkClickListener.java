/*
 * Handles taps on the bookmark screen, with the kind fixed at construction choosing one action on
 * the shared FragmentBookmark: importing bookmarks, reopening the last-read ayah, opening history,
 * account or privacy-policy screens, showing the sort dialog, or asking for consent before sync.
 * Everything it reads lives on the fragment, including the prefs, the last-read query, the sync
 * flag and the refresh animation. The consent dialog reuses a kind-4 instance of this same class,
 * so tapping its message opens the privacy policy.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.prirovio.alquran.ActivityAccountDetail;
import com.prirovio.alquran.ActivityInfoPrivacyPolicy;
import com.prirovio.alquran.ActivityLastReadHistory;
import com.prirovio.alquran.App;
import com.prirovio.alquran.FragmentBookmark;
import com.prirovio.alquran.R;
import com.prirovio.alquran.helpers.AnimCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Objects;

public final class BookmarkClickListener implements View.OnClickListener {

    /**
     * Kinds 0 to 5 each have their own case; any other value, negative included, falls to the
     * default online consent dialog.
     */
    public final int kind;
    public final FragmentBookmark fragment;

    public BookmarkClickListener(FragmentBookmark fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Taps while the refresh animation is still running are dropped, so an import
                // starts only once the animation has ended.
                if (fragment.refreshAnimation.hasEnded()) {
                    fragment.importBookmarks(1);
                }
                break;
            case 1: {
                // Entry 0 is parsed as the sura and entry 1 as the aya, so the list needs at least
                // two numeric strings; otherwise get or parseInt throws.
                ArrayList<String> data = fragment.queryLastRead.getLastRead();
                int sura = Integer.parseInt(data.get(0));
                int aya = Integer.parseInt(data.get(1));
                // Only position 1:1 asks first; a saved position such as 2:255 skips the dialog
                // and goes straight to openAyah.
                if (sura == 1 && aya == 1) {
                    // The dialog needs an attached fragment; while detached the tap does nothing.
                    if (fragment.getActivity() != null && fragment.getContext() != null) {
                        // ask confirmation
                        BookmarkClickListener2 itIsO = new BookmarkClickListener2(fragment, sura, aya);
                        new MaterialAlertDialogBuilder(fragment.activityList)
                                .setCancelable(true)
                                .setTitle(fragment.getString(R.string.info_dialog))
                                .setMessage(fragment.getString(R.string.msg_from_sura_alfatihah))
                                .setPositiveButton(fragment.getString(R.string.ok), itIsO)
                                .setNegativeButton(fragment.getString(R.string.cancel), null).show();
                    }
                } else {
                    // not the first aya of Al-Fatihah
                    fragment.openAyah(sura, aya);
                }
                break;
            }
            case 2:
                // last read.
                Intent readerActivity = new Intent(fragment.activityList, ActivityLastReadHistory.class);
                fragment.startActivity(readerActivity);
                break;
            case 3:
                fragment.cancelLoginTimeout();
                String[] sortArr = fragment.getResources().getStringArray(R.array.arrSortBookmark);
                // The stored sort index preselects that row of arrSortBookmark, defaulting to the
                // first row; the dialog is not cancelable, so back presses and outside taps leave
                // it open and only its item and cancel listeners act.
                int selSort = fragment.defaultPrefs.getInt("bookmarkSort", 0);
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.activityList);
                alertDialogBuilder.setTitle(fragment.getResources().getString(R.string.sort_folder));
                alertDialogBuilder.setSingleChoiceItems(sortArr, selSort, new SortDialogListener(fragment, 0));
                alertDialogBuilder.setNegativeButton(fragment.getString(R.string.cancel),
                        new SortDialogListener(fragment, 1));
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.show();
                break;
            case 4:
                Intent intent = new Intent(fragment.activityList, ActivityInfoPrivacyPolicy.class);
                // From API 34 the zero animation resources go in the launch options; older
                // releases start normally and then call AnimCompat.suppressExitTransition on the
                // activity.
                if (Build.VERSION.SDK_INT >= 34) {
                    fragment.startActivity(intent, ActivityOptions.makeCustomAnimation(fragment.activityList, 0, 0).toBundle());
                } else {
                    fragment.startActivity(intent);
                    AnimCompat.suppressExitTransition(fragment.activityList);
                }
                break;
            case 5:
                fragment.startActivity(new Intent(fragment.activityList, ActivityAccountDetail.class));
                break;
            default:
                if (App.isOnline(fragment.activityList)) {
                    com.prirovio.alquran.ActionClickListener it1 = new com.prirovio.alquran.ActionClickListener(fragment, 2);

                    String msg = fragment.getResources().getString(R.string.msg_privacy_policy_email_need);
                    // Without sync permission, each occurrence of the first color code in the HTML
                    // message is swapped for the second before parsing, so the highlighted text
                    // renders in the other color.
                    if (!fragment.syncAllowed) {
                        msg = msg.replace("#1F8E84", "#9C8872");
                    }
                    Spanned content = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.activityList);
                    builder.setTitle(fragment.getResources().getString(R.string.dlg_confirmation_title))
                            .setMessage(content)
                            .setPositiveButton(fragment.getResources().getString(R.string.agree), it1)
                            .setNegativeButton(fragment.getResources().getString(R.string.cancel), new DismissClickListener(12));
                    // show runs before the lookup below because the dialog's message view is only
                    // reliably present once the dialog is shown.
                    AlertDialog alert = builder.create();
                    alert.show();

                    // tapping the message opens the privacy policy
                    BookmarkClickListener it3 = new BookmarkClickListener(fragment, 4);
                    // If the view is missing or not a TextView, the exception is swallowed and the
                    // dialog simply lacks the tap-to-open behavior.
                    try {
                        View tv = alert.findViewById(android.R.id.message);
                        Objects.requireNonNull(tv);
                        ((TextView) tv).setOnClickListener(it3);
                    } catch (Exception ignored) {
                    }
                } else {
                    App.showMessage(fragment.activityList, fragment.getString(R.string.msg_not_online));
                }
        }
    }
}
