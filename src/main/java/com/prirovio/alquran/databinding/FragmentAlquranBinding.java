/*
 * Implements ViewBinding, returning the held FrameLayout field as the root view from getRoot.
 */
package com.prirovio.alquran.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentAlquranBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

}
