/*
 * Binds the image share row, whose root is a ConstraintLayout holding a background image view and
 * a RelativeLayout overlay. The inflate methods create the view tree and hand it to bind. bind
 * resolves both children by ID in order and builds the binding only if both are found, otherwise
 * reporting the missing ID's resource name.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class RowImageShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final RelativeLayout transparentLayout;

  private RowImageShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBackground, @NonNull RelativeLayout transparentLayout) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.transparentLayout = transparentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only provides layout parameters, and
    // attaching with a null parent fails at parent.addView with NullPointerException.
    View root = inflater.inflate(R.layout.row_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImageShareBinding bind(@NonNull View rootView) {
    // Looks up each child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a null result leaves the failing ID in id.
      id = R.id.imageBackground;
      // A view found under this ID but of another class throws ClassCastException when assigned.
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.transparentLayout;
      RelativeLayout transparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, not a RelativeLayout as in the other rows; any other
      // root type throws ClassCastException here.
      return new RowImageShareBinding((ConstraintLayout) rootView, imageBackground,
          transparentLayout);
    }
    // Example: with transparentLayout absent, imageBackground is found, id holds
    // R.id.transparentLayout, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return below is reached only if HtmlBuilder.throwNullPointer returns.
    HtmlBuilder.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
