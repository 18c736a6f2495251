package com.prirovio.alquran.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the private toolbar field, and nothing shown assigns it, so getRoot returns null
 * until it is set.
 */
public final class ToolbarAccountBinding implements ViewBinding {
  private Toolbar toolbar;

  @Override
  public Toolbar getRoot() {
    return toolbar;
  }
}
