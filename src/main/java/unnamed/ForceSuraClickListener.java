/*
 * Keeps the query given at construction and submits it unchanged to startSearch on every tap,
 * whatever the kind.
 */
package unnamed;

import android.view.View;

import com.prirovio.alquran.ActivitySearch;

/**
 * Runs the query again as a text search; SearchTask has set pendingSearch so the sura-name match
 * is skipped.
 */
public final class ForceSuraClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivitySearch activity;
    public final String query;

    public ForceSuraClickListener(int kind, ActivitySearch activity, String query) {
        this.kind = kind;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        activity.startSearch(query);
    }
}
