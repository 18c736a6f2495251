/*
 * Binds a bookmark item row, with its date and sura name text views, under a RelativeLayout root.
 * The inflate overloads produce the view and delegate to bind, which fetches both children by ID
 * in order. It builds the binding only if both exist, and otherwise reports the ID that was
 * missing.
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

public final class RowBookmarkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView suraName;

  private RowBookmarkItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView suraName) {
    this.rootView = rootView;
    this.date = date;
    this.suraName = suraName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; adding to it happens below, and
    // requesting attachment with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookmarkItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // Setting id before each search means a missing view leaves its own ID in id once the block
      // is left.
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.sura_name;
      AppCompatTextView suraName = ViewBindings.findChildViewById(rootView, id);
      if (suraName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new RowBookmarkItemBinding((RelativeLayout) rootView, date, suraName);
    }
    // Example: if date is missing, id is still R.id.date, so the message names date and sura_name
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return that follows runs only if HtmlBuilder.throwNullPointer returns.
    HtmlBuilder.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
