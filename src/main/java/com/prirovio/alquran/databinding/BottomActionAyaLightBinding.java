/*
 * Implements ViewBinding, returning the held LinearLayout field as the typed root view from
 * getRoot.
 */
package com.prirovio.alquran.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class BottomActionAyaLightBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

}
