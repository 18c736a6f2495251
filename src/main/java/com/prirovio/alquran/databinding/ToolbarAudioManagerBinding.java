/*
 * Wraps the toolbar_audio_manager layout, whose root is a Toolbar containing two image buttons, a
 * title text view and a RelativeLayout title area. bind looks up the four children in declaration
 * order and throws with the resource name of the first absent one. The root needs no lookup: it is
 * cast for both the rootView and toolbar fields, so getRoot() and toolbar return the same object.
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

public final class ToolbarAudioManagerBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton buttonDelete;

  @NonNull
  public final AppCompatImageButton buttonDownload;

  @NonNull
  public final AppCompatTextView titleBar;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarAudioManagerBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageButton buttonDelete, @NonNull AppCompatImageButton buttonDownload,
      @NonNull AppCompatTextView titleBar, @NonNull RelativeLayout titleContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDownload = buttonDownload;
    this.titleBar = titleBar;
    this.titleContent = titleContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAudioManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAudioManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the Toolbar itself because attachToRoot is false. If attachToParent is true, a
    // null parent would fail at addView, so that combination needs a real parent.
    View root = inflater.inflate(R.layout.toolbar_audio_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAudioManagerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      AppCompatImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      AppCompatImageButton buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.titleBar;
      AppCompatTextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleContent;
      RelativeLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // No lookup for this field: it is the root view, so it can never be missing. A root that is
      // not a Toolbar throws ClassCastException here, before the constructor runs.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarAudioManagerBinding((Toolbar) rootView, buttonDelete, buttonDownload,
          titleBar, titleContent, toolbar);
    }
    // id holds the last lookup tried, which after a break is the one that returned null; for
    // example, titleContent when the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
