/*
 * Binds a last-read history row with date, number and sura name text views under a RelativeLayout
 * root. inflate builds the layout and passes the root to bind. bind looks the three views up by ID
 * in that order and builds the binding only if every lookup returns a view, otherwise reporting
 * the first missing ID.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class RowLastreadHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView suraName;

  private RowLastreadHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView number,
      @NonNull AppCompatTextView suraName) {
    this.rootView = rootView;
    this.date = date;
    this.number = number;
    this.suraName = suraName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLastreadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLastreadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and the explicit
    // addView below does the attaching. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_lastread_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLastreadHistoryBinding bind(@NonNull View rootView) {
    // Looks up each child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // Each ID is written to id before its search, so a failure leaves exactly that ID for the
      // message.
      id = R.id.date;
      // Assignment casts the found view to AppCompatTextView; a different view class under this ID
      // throws ClassCastException.
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.sura_name;
      AppCompatTextView suraName = ViewBindings.findChildViewById(rootView, id);
      if (suraName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new RowLastreadHistoryBinding((RelativeLayout) rootView, date, number, suraName);
    }
    // Example: if number is missing, date is found, id holds R.id.number, and its full resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return after this runs only if HtmlBuilder.throwNullPointer returns.
    HtmlBuilder.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
