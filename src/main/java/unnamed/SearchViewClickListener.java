/*
 * Click listener that passes a stored SearchView and the clicked view to one of three static
 * SearchView calls, chosen by kind.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchView view;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.kind = i;
        this.view = searchView;
    }

    public final void onClick(View view) {
        int i = this.kind;
        SearchView searchView = this.view;
        // kind 0 selects d, 1 selects a, and any other value falls through to e.
        switch (i) {
            case 0:
                SearchView.d(searchView, view);
                return;
            case 1:
                SearchView.a(searchView, view);
                return;
        }
        SearchView.e(searchView, view);
    }
}
