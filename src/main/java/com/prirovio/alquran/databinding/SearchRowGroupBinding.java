/*
 * Holds typed references to the two text views in the search_row_group layout, under its
 * RelativeLayout root. inflate builds the tree and defers to bind, which looks up countGroupName
 * and then suraGroupName. If either lookup returns null, the resource name of that id goes into
 * the thrown exception; otherwise the private constructor stores the root and both children.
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

public final class SearchRowGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView countGroupName;

  @NonNull
  public final AppCompatTextView suraGroupName;

  private SearchRowGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView countGroupName, @NonNull AppCompatTextView suraGroupName) {
    this.rootView = rootView;
    this.countGroupName = countGroupName;
    this.suraGroupName = suraGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRowGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument inflate passes a null parent and false, so the row is built without parent
   * layout params and left detached. With attachToParent true the parent must be non-null, as
   * addView is called on it without a check.
   */
  @NonNull
  public static SearchRowGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_row_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRowGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.countGroupName;
      AppCompatTextView countGroupName = ViewBindings.findChildViewById(rootView, id);
      if (countGroupName == null) {
        break missingId;
      }

      id = R.id.suraGroupName;
      AppCompatTextView suraGroupName = ViewBindings.findChildViewById(rootView, id);
      if (suraGroupName == null) {
        break missingId;
      }

      return new SearchRowGroupBinding((RelativeLayout) rootView, countGroupName, suraGroupName);
    }
    // Reached only after a break, so id still holds the lookup that failed; getResourceName turns
    // it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
