/*
 * Exposes the toolbar_ptime layout's Toolbar root, its three image buttons, the textCityName text
 * view and the titleContent RelativeLayout as final fields. Both inflate overloads end in bind,
 * which looks up the five children one after another. bind throws with the name of the first id it
 * could not find. toolbarPTime is the root cast to Toolbar, the same object getRoot() returns, not
 * a separate child.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

public final class ToolbarPtimeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton buttonCalendar;

  @NonNull
  public final AppCompatImageButton buttonRefreshLocation;

  @NonNull
  public final AppCompatImageButton buttonSetting;

  @NonNull
  public final AppCompatTextView textCityName;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final Toolbar toolbarPTime;

  private ToolbarPtimeBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageButton buttonCalendar,
      @NonNull AppCompatImageButton buttonRefreshLocation,
      @NonNull AppCompatImageButton buttonSetting, @NonNull AppCompatTextView textCityName,
      @NonNull RelativeLayout titleContent, @NonNull Toolbar toolbarPTime) {
    this.rootView = rootView;
    this.buttonCalendar = buttonCalendar;
    this.buttonRefreshLocation = buttonRefreshLocation;
    this.buttonSetting = buttonSetting;
    this.textCityName = textCityName;
    this.titleContent = titleContent;
    this.toolbarPTime = toolbarPTime;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so root is the Toolbar itself. If attachToParent is true, root
   * is then added to parent, which must be non-null for that call.
   */
  @NonNull
  public static ToolbarPtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_ptime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPtimeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Lookup order is buttonCalendar, buttonRefreshLocation, buttonSetting, textCityName,
    // titleContent; for example, with buttonSetting and titleContent both gone, the error names
    // buttonSetting.
    missingId: {
      id = R.id.buttonCalendar;
      AppCompatImageButton buttonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalendar == null) {
        break missingId;
      }

      id = R.id.buttonRefreshLocation;
      AppCompatImageButton buttonRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefreshLocation == null) {
        break missingId;
      }

      id = R.id.buttonSetting;
      AppCompatImageButton buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.textCityName;
      AppCompatTextView textCityName = ViewBindings.findChildViewById(rootView, id);
      if (textCityName == null) {
        break missingId;
      }

      id = R.id.titleContent;
      RelativeLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot be missing; a root that is not
      // a Toolbar throws ClassCastException.
      Toolbar toolbarPTime = (Toolbar) rootView;

      return new ToolbarPtimeBinding((Toolbar) rootView, buttonCalendar, buttonRefreshLocation,
          buttonSetting, textCityName, titleContent, toolbarPTime);
    }
    // After a break, id is the failed lookup, which getResourceName converts to a package:id/name
    // string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
