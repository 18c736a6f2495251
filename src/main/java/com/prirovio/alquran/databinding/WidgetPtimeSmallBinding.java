/*
 * Holds direct references to the views of the small prayer-times widget layout, for code that
 * fills in names, times, the city label and the logo. It follows the same path as the large
 * variant: inflate creates the widget_ptime_small layout, then bind searches each child in a fixed
 * order and constructs the binding only if all are present. Compared with WidgetPtimeBigBinding,
 * it binds one view fewer: there is no hijriah label. The root must be a LinearLayout, and it
 * appears both as getRoot and as widgetJadwalSholatSmall.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class WidgetPtimeSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentTop;

  @NonNull
  public final TextView infoFree;

  @NonNull
  public final TextView nameAshar;

  @NonNull
  public final TextView nameDzuhur;

  @NonNull
  public final TextView nameIsya;

  @NonNull
  public final TextView nameMaghrib;

  @NonNull
  public final TextView nameSubuh;

  @NonNull
  public final TextView wgAshar;

  @NonNull
  public final TextView wgDzuhur;

  @NonNull
  public final TextView wgIsya;

  @NonNull
  public final TextView wgLblCity;

  @NonNull
  public final ImageView wgLogo;

  @NonNull
  public final TextView wgMaghrib;

  @NonNull
  public final TextView wgSubuh;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final LinearLayout widgetContentFree;

  /**
   * Assigned from a cast of the root in bind rather than from an ID search, so it always points at
   * the same view as rootView.
   */
  @NonNull
  public final LinearLayout widgetJadwalSholatSmall;

  private WidgetPtimeSmallBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentTop, @NonNull TextView infoFree, @NonNull TextView nameAshar,
      @NonNull TextView nameDzuhur, @NonNull TextView nameIsya, @NonNull TextView nameMaghrib,
      @NonNull TextView nameSubuh, @NonNull TextView wgAshar, @NonNull TextView wgDzuhur,
      @NonNull TextView wgIsya, @NonNull TextView wgLblCity, @NonNull ImageView wgLogo,
      @NonNull TextView wgMaghrib, @NonNull TextView wgSubuh, @NonNull LinearLayout widgetContent,
      @NonNull LinearLayout widgetContentFree,
      @NonNull LinearLayout widgetJadwalSholatSmall) {
    this.rootView = rootView;
    this.contentTop = contentTop;
    this.infoFree = infoFree;
    this.nameAshar = nameAshar;
    this.nameDzuhur = nameDzuhur;
    this.nameIsya = nameIsya;
    this.nameMaghrib = nameMaghrib;
    this.nameSubuh = nameSubuh;
    this.wgAshar = wgAshar;
    this.wgDzuhur = wgDzuhur;
    this.wgIsya = wgIsya;
    this.wgLblCity = wgLblCity;
    this.wgLogo = wgLogo;
    this.wgMaghrib = wgMaghrib;
    this.wgSubuh = wgSubuh;
    this.widgetContent = widgetContent;
    this.widgetContentFree = widgetContentFree;
    this.widgetJadwalSholatSmall = widgetJadwalSholatSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPtimeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root carries no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPtimeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce fitting layout params; attaching
    // happens separately below, so bind is handed the layout root itself. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_ptime_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPtimeSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Keeping id outside the labelled block lets the failure path read the ID of the lookup that
    // broke out. Because lookups stop at the first miss, a layout missing both nameIsya and
    // wgSubuh reports only nameIsya.
    missingId: {
      id = R.id.contentTop;
      RelativeLayout contentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.infoFree;
      TextView infoFree = ViewBindings.findChildViewById(rootView, id);
      if (infoFree == null) {
        break missingId;
      }

      id = R.id.nameAshar;
      TextView nameAshar = ViewBindings.findChildViewById(rootView, id);
      if (nameAshar == null) {
        break missingId;
      }

      id = R.id.nameDzuhur;
      TextView nameDzuhur = ViewBindings.findChildViewById(rootView, id);
      if (nameDzuhur == null) {
        break missingId;
      }

      id = R.id.nameIsya;
      TextView nameIsya = ViewBindings.findChildViewById(rootView, id);
      if (nameIsya == null) {
        break missingId;
      }

      id = R.id.nameMaghrib;
      TextView nameMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (nameMaghrib == null) {
        break missingId;
      }

      id = R.id.nameSubuh;
      TextView nameSubuh = ViewBindings.findChildViewById(rootView, id);
      if (nameSubuh == null) {
        break missingId;
      }

      id = R.id.wgAshar;
      TextView wgAshar = ViewBindings.findChildViewById(rootView, id);
      if (wgAshar == null) {
        break missingId;
      }

      id = R.id.wgDzuhur;
      TextView wgDzuhur = ViewBindings.findChildViewById(rootView, id);
      if (wgDzuhur == null) {
        break missingId;
      }

      id = R.id.wgIsya;
      TextView wgIsya = ViewBindings.findChildViewById(rootView, id);
      if (wgIsya == null) {
        break missingId;
      }

      // The underscore ID wg_lbl_city feeds the camelCase field wgLblCity; renaming the ID in the
      // layout must be matched here.
      id = R.id.wg_lbl_city;
      TextView wgLblCity = ViewBindings.findChildViewById(rootView, id);
      if (wgLblCity == null) {
        break missingId;
      }

      id = R.id.wgLogo;
      ImageView wgLogo = ViewBindings.findChildViewById(rootView, id);
      if (wgLogo == null) {
        break missingId;
      }

      id = R.id.wgMaghrib;
      TextView wgMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (wgMaghrib == null) {
        break missingId;
      }

      id = R.id.wgSubuh;
      TextView wgSubuh = ViewBindings.findChildViewById(rootView, id);
      if (wgSubuh == null) {
        break missingId;
      }

      id = R.id.widgetContent;
      LinearLayout widgetContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widgetContentFree;
      LinearLayout widgetContentFree = ViewBindings.findChildViewById(rootView, id);
      if (widgetContentFree == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is reached only after
      // all fifteen child lookups have succeeded.
      LinearLayout widgetJadwalSholatSmall = (LinearLayout) rootView;

      return new WidgetPtimeSmallBinding((LinearLayout) rootView, contentTop, infoFree, nameAshar,
          nameDzuhur, nameIsya, nameMaghrib, nameSubuh, wgAshar, wgDzuhur, wgIsya, wgLblCity,
          wgLogo, wgMaghrib, wgSubuh, widgetContent, widgetContentFree, widgetJadwalSholatSmall);
    }
    // Only a break reaches this line. getResourceName gives the package:type/entry name for id, so
    // a missing widgetContentFree is named in the message rather than shown as a number. The text
    // is sent to HtmlBuilder.fail, and null is returned.
    HtmlBuilder.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
