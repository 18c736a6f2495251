/*
 * Wraps the dialog_reading_mode layout, a LinearLayout root, and exposes a checkbox, a RadioGroup,
 * two radio buttons and a subtitle text view as final public fields. Creation goes through
 * inflate, which inflates without attaching and optionally adds the root to a parent, and then
 * bind, which finds all five views by id in a fixed order or throws.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

public final class DialogReadingModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkDontAsk;

  @NonNull
  public final RadioGroup radioGroupReadingMode;

  /**
   * radioList and radioMushaf are held as their own fields beside radioGroupReadingMode, so
   * callers can read or set each button directly rather than only through the group.
   */
  @NonNull
  public final AppCompatRadioButton radioList;

  @NonNull
  public final AppCompatRadioButton radioMushaf;

  @NonNull
  public final AppCompatTextView readingModeSubtitle;

  private DialogReadingModeBinding(@NonNull LinearLayout rootView,
                                   @NonNull AppCompatCheckBox checkDontAsk,
                                   @NonNull RadioGroup radioGroupReadingMode,
                                   @NonNull AppCompatRadioButton radioList,
                                   @NonNull AppCompatRadioButton radioMushaf,
                                   @NonNull AppCompatTextView readingModeSubtitle) {
    this.rootView = rootView;
    this.checkDontAsk = checkDontAsk;
    this.radioGroupReadingMode = radioGroupReadingMode;
    this.radioList = radioList;
    this.radioMushaf = radioMushaf;
    this.readingModeSubtitle = readingModeSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_reading_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadingModeBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.checkDontAsk;
      // checkDontAsk is tried first; if several views are missing, only the earliest in this order
      // is named.
      AppCompatCheckBox checkDontAsk = ViewBindings.findChildViewById(rootView, id);
      if (checkDontAsk == null) {
        break missingId;
      }

      id = R.id.radioGroupReadingMode;
      RadioGroup radioGroupReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReadingMode == null) {
        break missingId;
      }

      id = R.id.radioList;
      // The two radio buttons are found by id from the root on their own, not through the
      // RadioGroup field above.
      AppCompatRadioButton radioList = ViewBindings.findChildViewById(rootView, id);
      if (radioList == null) {
        break missingId;
      }

      id = R.id.radioMushaf;
      AppCompatRadioButton radioMushaf = ViewBindings.findChildViewById(rootView, id);
      if (radioMushaf == null) {
        break missingId;
      }

      id = R.id.readingModeSubtitle;
      AppCompatTextView readingModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (readingModeSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogReadingModeBinding((LinearLayout) rootView, checkDontAsk,
          radioGroupReadingMode, radioList, radioMushaf, readingModeSubtitle);
    }
    // Reached only by a break, with id holding the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
