/*
 * Gives typed access to the delete button and the label in the search_row_history layout, whose
 * root is a LinearLayout. Callers get an instance from inflate, which builds the tree, or from
 * bind on an existing view. bind checks btn_delete_history first and history_name second, and
 * throws with the first missing id's name, so a holder never exists with a null child.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

public final class SearchRowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDeleteHistory;

  @NonNull
  public final AppCompatTextView historyName;

  private SearchRowHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnDeleteHistory, @NonNull AppCompatTextView historyName) {
    this.rootView = rootView;
    this.btnDeleteHistory = btnDeleteHistory;
    this.historyName = historyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the inflated LinearLayout itself, not the
    // parent that LayoutInflater returns when attaching. Any attaching is then done by hand with
    // addView.
    View root = inflater.inflate(R.layout.search_row_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRowHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_delete_history;
      AppCompatImageButton btnDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteHistory == null) {
        break missingId;
      }

      id = R.id.history_name;
      AppCompatTextView historyName = ViewBindings.findChildViewById(rootView, id);
      if (historyName == null) {
        break missingId;
      }

      // Casting to LinearLayout matches the layout's root; calling bind on a view of another type
      // throws ClassCastException.
      return new SearchRowHistoryBinding((LinearLayout) rootView, btnDeleteHistory, historyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
