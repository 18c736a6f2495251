/*
 * Holds direct references to every labelled view of the large prayer-times widget layout, so code
 * filling the widget can set texts and images without repeated lookups. A binding comes either
 * from an inflate overload, which inflates the widget_ptime_big layout, or from bind on an
 * existing root. Both routes end in bind, which finds each required child in a fixed order and
 * builds the instance only when none is missing. The root must be a LinearLayout, and it is
 * exposed both through getRoot and through widgetJadwalSholatBig.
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

public final class WidgetPtimeBigBinding implements ViewBinding {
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

  /**
   * Exists only in this large variant: WidgetPtimeSmallBinding has no matching field, so code
   * written against the small binding cannot reach this label.
   */
  @NonNull
  public final TextView wgLblHijriah;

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
   * Filled by casting the root rather than by an ID lookup, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout widgetJadwalSholatBig;

  private WidgetPtimeBigBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentTop,
      @NonNull TextView infoFree, @NonNull TextView nameAshar, @NonNull TextView nameDzuhur,
      @NonNull TextView nameIsya, @NonNull TextView nameMaghrib, @NonNull TextView nameSubuh,
      @NonNull TextView wgAshar, @NonNull TextView wgDzuhur, @NonNull TextView wgIsya,
      @NonNull TextView wgLblCity, @NonNull TextView wgLblHijriah, @NonNull ImageView wgLogo,
      @NonNull TextView wgMaghrib, @NonNull TextView wgSubuh, @NonNull LinearLayout widgetContent,
      @NonNull LinearLayout widgetContentFree, @NonNull LinearLayout widgetJadwalSholatBig) {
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
    this.wgLblHijriah = wgLblHijriah;
    this.wgLogo = wgLogo;
    this.wgMaghrib = wgMaghrib;
    this.wgSubuh = wgSubuh;
    this.widgetContent = widgetContent;
    this.widgetContentFree = widgetContentFree;
    this.widgetJadwalSholatBig = widgetJadwalSholatBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPtimeBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent-derived layout params; whoever receives the
    // binding decides where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPtimeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can create matching layout params, but the attach flag is
    // always false here. Adding the view is done manually below, so the returned binding wraps the
    // layout root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.widget_ptime_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPtimeBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search and is declared outside the block, so when a lookup
    // breaks out, id holds the ID of the first view that was not found. Views after that point are
    // never searched.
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

      // Layout IDs written with underscores map to camelCase fields: wg_lbl_city is stored in
      // wgLblCity, and wg_lbl_hijriah in wgLblHijriah.
      id = R.id.wg_lbl_city;
      TextView wgLblCity = ViewBindings.findChildViewById(rootView, id);
      if (wgLblCity == null) {
        break missingId;
      }

      id = R.id.wg_lbl_hijriah;
      TextView wgLblHijriah = ViewBindings.findChildViewById(rootView, id);
      if (wgLblHijriah == null) {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException; this happens
      // only after all sixteen child lookups have succeeded.
      LinearLayout widgetJadwalSholatBig = (LinearLayout) rootView;

      return new WidgetPtimeBigBinding((LinearLayout) rootView, contentTop, infoFree, nameAshar,
          nameDzuhur, nameIsya, nameMaghrib, nameSubuh, wgAshar, wgDzuhur, wgIsya, wgLblCity,
          wgLblHijriah, wgLogo, wgMaghrib, wgSubuh, widgetContent, widgetContentFree,
          widgetJadwalSholatBig);
    }
    // Runs only after a break. getResourceName expands the numeric id into package:type/entry
    // form, so a missing wgIsya is reported by its resource name. The message is passed to
    // HtmlBuilder.fail, and null is returned afterwards.
    HtmlBuilder.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
