/*
 * Binds the sura header row layout, with its bismillah text, three sura row containers, ayah
 * count, name and type images and top container, to final fields. The inflate methods create the
 * view tree and delegate to bind. bind fetches the nine children by ID one after another and
 * builds the binding only when all of them exist. The root is not looked up: bind casts it to
 * RelativeLayout and keeps it as rootView, which getRoot returns.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class RowAyaSuraHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView bismillah;

  @NonNull
  public final RelativeLayout bismillahContainer;

  @NonNull
  public final RelativeLayout rowSuraCenter;

  @NonNull
  public final RelativeLayout rowSuraLeft;

  @NonNull
  public final RelativeLayout rowSuraRight;

  @NonNull
  public final AppCompatTextView suraCountAyas;

  @NonNull
  public final AppCompatImageView suraNameImg;

  @NonNull
  public final AppCompatImageView suraType;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Private, so bind is the only way in; it runs only after every child lookup has succeeded.
   */
  private RowAyaSuraHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView bismillah, @NonNull RelativeLayout bismillahContainer,
      @NonNull RelativeLayout rowSuraCenter, @NonNull RelativeLayout rowSuraLeft,
      @NonNull RelativeLayout rowSuraRight, @NonNull AppCompatTextView suraCountAyas,
      @NonNull AppCompatImageView suraNameImg, @NonNull AppCompatImageView suraType,
      @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.bismillah = bismillah;
    this.bismillahContainer = bismillahContainer;
    this.rowSuraCenter = rowSuraCenter;
    this.rowSuraLeft = rowSuraLeft;
    this.rowSuraRight = rowSuraRight;
    this.suraCountAyas = suraCountAyas;
    this.suraNameImg = suraNameImg;
    this.suraType = suraType;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAyaSuraHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root keeps the layout's own
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAyaSuraHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters, and the
    // explicit addView below does the attaching. Asking to attach with a null parent fails with a
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.row_aya_sura_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAyaSuraHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child view; leaves the block at the first one that is missing.
    int id;
    // Each step stores the next ID in id before searching, so leaving the block early leaves the
    // failing ID in id for the error message.
    missingId: {
      id = R.id.bismillah;
      // The view found is cast to the variable's type on assignment; a view with this ID but a
      // different class throws ClassCastException here.
      AppCompatTextView bismillah = ViewBindings.findChildViewById(rootView, id);
      if (bismillah == null) {
        break missingId;
      }

      id = R.id.bismillahContainer;
      RelativeLayout bismillahContainer = ViewBindings.findChildViewById(rootView, id);
      if (bismillahContainer == null) {
        break missingId;
      }

      id = R.id.rowSuraCenter;
      RelativeLayout rowSuraCenter = ViewBindings.findChildViewById(rootView, id);
      if (rowSuraCenter == null) {
        break missingId;
      }

      id = R.id.rowSuraLeft;
      RelativeLayout rowSuraLeft = ViewBindings.findChildViewById(rootView, id);
      if (rowSuraLeft == null) {
        break missingId;
      }

      id = R.id.rowSuraRight;
      RelativeLayout rowSuraRight = ViewBindings.findChildViewById(rootView, id);
      if (rowSuraRight == null) {
        break missingId;
      }

      id = R.id.sura_count_ayas;
      AppCompatTextView suraCountAyas = ViewBindings.findChildViewById(rootView, id);
      if (suraCountAyas == null) {
        break missingId;
      }

      id = R.id.sura_name_img;
      AppCompatImageView suraNameImg = ViewBindings.findChildViewById(rootView, id);
      if (suraNameImg == null) {
        break missingId;
      }

      id = R.id.sura_type;
      AppCompatImageView suraType = ViewBindings.findChildViewById(rootView, id);
      if (suraType == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new RowAyaSuraHeaderBinding((RelativeLayout) rootView, bismillah, bismillahContainer,
          rowSuraCenter, rowSuraLeft, rowSuraRight, suraCountAyas, suraNameImg, suraType,
          topContainer);
    }
    // Example: if sura_type is missing, bismillah through sura_name_img are found, id is
    // R.id.sura_type on leaving, and the resolved full resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return after this call is reached only if HtmlBuilder.throwNullPointer returns.
    HtmlBuilder.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
