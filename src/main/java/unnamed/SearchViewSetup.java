/*
 * Queued work for ActivitySearch that reads the activity's searchView field only when run()
 * executes, so that view must exist by then. Every branch except kind 4 works on the search view.
 * The default branch goes furthest, styling the clear button and the hint through views found by
 * appcompat ids.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.App;
import androidx.appcompat.R;

/**
 * Runnable for search screen setup. Kinds 0 to 3 and the default branch open and focus the search
 * view. Kind 4 instead refreshes App.instance for the activity instance.
 */
public final class SearchViewSetup implements Runnable {
    public final ActivitySearch activity;
    /**
     * Kinds 0 to 3 run the same two calls. Any value other than 0 to 4 takes the default branch,
     * which adds the styling.
     */
    public final int               kind;

    public SearchViewSetup(
            final ActivitySearch activity,
            final int               kind
    ) {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int defaultIndex;
        switch (this.kind) {
            case 0:
                {
                    // setIconified(false) expands the collapsed view to show its text field, and
                    // focus is requested afterwards so that the field is visible when it receives
                    // focus.
                    this.activity.searchView.setIconified(false);
                    this.activity.searchView.requestFocus();
                    return;
                }
            case 1:
                {
                    this.activity.searchView.setIconified(false);
                    this.activity.searchView.requestFocus();
                    return;
                }
            case 2:
                {
                    this.activity.searchView.setIconified(false);
                    this.activity.searchView.requestFocus();
                    return;
                }
            case 3:
                {
                    this.activity.searchView.setIconified(false);
                    this.activity.searchView.requestFocus();
                    return;
                }
            case 4:
                {
                    defaultIndex = ActivitySearch.DEFAULT_INDEX;
                    App.instance.refresh(this.activity.instance);
                    return;
                }
            default:
                {
                    this.activity.searchView.setIconified(false);
                    this.activity.searchView.requestFocus();
                    // Each styling step has its own try, so a failure in the icon step still lets
                    // the hint be set. The lookups use appcompat's R ids because these widgets
                    // come from the appcompat SearchView layout.
                    try {
                        final ImageView searchCloseBtn;
                        if ((
                                searchCloseBtn = (ImageView) this.activity.searchView.findViewById(R.id.search_close_btn)
                        ) != null) {
                            searchCloseBtn.setImageResource(com.prirovio.alquran.R.drawable.ic_search_clear);
                        }
                    } catch (Exception ignored) {

                    }
                    try {
                        final TextView searchEditText;
                        // The view is cast to EditText, although only TextView's setHint is used
                        // on it.
                        if ((
                                searchEditText = (EditText) this.activity.searchView.findViewById(R.id.search_src_text)
                        ) != null) {
                            {
                                final SpannableString    hintSpanned = new SpannableString(
                                        this.activity.getString(com.prirovio.alquran.R.string.search_hint)
                                );
                                // true makes 14 a dip value, so the hint size scales with screen
                                // density instead of being 14 raw pixels.
                                final AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
                                        14,
                                        true
                                );
                                // The span covers the whole hint: a 6-character hint is spanned
                                // from 0 to 6. EXCLUSIVE_EXCLUSIVE keeps the span from extending
                                // over text inserted at either end.
                                hintSpanned.setSpan(
                                        absoluteSizeSpan,
                                        0,
                                        hintSpanned.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                searchEditText.setHint(hintSpanned);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    break;
                }
        }
    }
}
