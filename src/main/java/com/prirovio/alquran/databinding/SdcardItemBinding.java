/*
 * Wraps the sdcard_item layout so its RelativeLayout root and three children can be reached as
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind resolves each child by id in a fixed order, then either constructs the holder or
 * throws naming the first id it could not find. All fields are final and set only in the private
 * constructor, so a holder stays tied to the one tree it was bound to.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

public final class SdcardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView availableFreeSpace;

  @NonNull
  public final AppCompatCheckedTextView checkedTextView;

  @NonNull
  public final AppCompatTextView storageLabel;

  private SdcardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView availableFreeSpace,
      @NonNull AppCompatCheckedTextView checkedTextView,
      @NonNull AppCompatTextView storageLabel) {
    this.rootView = rootView;
    this.availableFreeSpace = availableFreeSpace;
    this.checkedTextView = checkedTextView;
    this.storageLabel = storageLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps root as the layout's own top view rather than the
   * parent, and that top view is what bind must receive. A non-null parent still supplies layout
   * params. Passing attachToParent true needs a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static SdcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdcard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdcardItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.available_free_space;
      AppCompatTextView availableFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (availableFreeSpace == null) {
        break missingId;
      }

      id = R.id.checked_text_view;
      AppCompatCheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      id = R.id.storage_label;
      AppCompatTextView storageLabel = ViewBindings.findChildViewById(rootView, id);
      if (storageLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type fails
      // here with ClassCastException.
      return new SdcardItemBinding((RelativeLayout) rootView, availableFreeSpace, checkedTextView,
          storageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
