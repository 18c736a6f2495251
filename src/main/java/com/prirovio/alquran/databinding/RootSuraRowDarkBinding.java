/*
 * Implements ViewBinding, returning the held RelativeLayout field as the typed root view from
 * getRoot.
 */
package com.prirovio.alquran.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RootSuraRowDarkBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

}
