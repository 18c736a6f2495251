/*
 * Reacts to the search scope radio buttons on ActivitySearch: it normalizes and trims the current
 * query, stores the chosen scope on the activity and in the searchScope preference, and reruns the
 * search when the query is long enough.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import androidx.preference.PreferenceManager;

import com.prirovio.alquran.ActivitySearch;
import com.prirovio.alquran.R;
import com.prirovio.alquran.utils.ReaderFix;

public final class SearchScopeListener implements RadioGroup.OnCheckedChangeListener {
    public final ActivitySearch activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ActivitySearch a = activity;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(a.instance);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stays 0 when there is no query, which keeps the search from rerunning.
        int queryLength = 0;
        if (a.queryText != null) {
            a.queryText = ReaderFix.normalizeQuranName(a.queryText);
            a.queryText = a.queryText.trim();
            queryLength = a.queryText.length();
        }
        // Checked ids other than the two scope buttons store nothing, though the query is still
        // normalized and trimmed.
        if (checkedId == R.id.radioScopeFirst) {
            a.searchScope = 0;
            editor.putInt("searchScope", 0);
            editor.apply();
            // The query must have at least 3 characters after normalizing and trimming, so a query
            // that ends as "ab" does not search; pendingSearch records whether the result list was
            // visible before the new search starts.
            if (queryLength>=3) {
                a.pendingSearch = a.expandableList.getVisibility()==View.VISIBLE;
                a.startSearch(a.queryText);
            }
        } else if (checkedId == R.id.radioScopeSecond) {
            a.searchScope = 1;
            editor.putInt("searchScope", 1);
            editor.apply();
            if (queryLength>=3) {
                a.pendingSearch = a.expandableList.getVisibility()==View.VISIBLE;
                a.startSearch(a.queryText);
            }
        }
    }

    public SearchScopeListener(ActivitySearch activity) {
        this.activity = activity;
    }
}
