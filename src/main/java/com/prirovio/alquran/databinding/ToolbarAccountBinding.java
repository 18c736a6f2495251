/*
 * Wraps an inflated view in a ViewBinding. Callers create it with bind and then reach the Toolbar
 * through getRoot.
 */
package com.prirovio.alquran.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * The toolbar_account layout: its root is the Toolbar.
 */
public final class ToolbarAccountBinding implements ViewBinding {
  private Toolbar toolbar;

  @Override
  public Toolbar getRoot() {
    return toolbar;
  }

  public static ToolbarAccountBinding bind(View rootView) {
    ToolbarAccountBinding binding = new ToolbarAccountBinding();
    // The cast throws ClassCastException if rootView is not a Toolbar, so bind only fits this
    // layout's root.
    binding.toolbar = (Toolbar) rootView;
    return binding;
  }
}
