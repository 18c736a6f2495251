/*
 * Holds a RelativeLayout and returns it from getRoot, so ViewBinding callers get that layout as
 * the root view.
 */
package com.prirovio.alquran.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarImageShareBinding implements ViewBinding {
  private RelativeLayout imageShareLayout;

  @Override
  public RelativeLayout getRoot() {
    return imageShareLayout;
  }
}
