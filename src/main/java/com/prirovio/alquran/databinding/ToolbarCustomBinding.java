/*
 * Holds a Toolbar and returns it from getRoot as the ViewBinding root view.
 */
package com.prirovio.alquran.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarCustomBinding implements ViewBinding {
  private Toolbar toolbar;

  @Override
  public Toolbar getRoot() {
    return toolbar;
  }
}
