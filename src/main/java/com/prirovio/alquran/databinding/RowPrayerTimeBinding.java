/*
 * Binds a prayer time row whose FrameLayout root holds an alarm icon, the prayer name and time
 * text views, and a RelativeLayout container. The inflate overloads create the layout and delegate
 * to bind. bind looks up four children by ID and builds the binding only if all are present. The
 * root itself is exposed twice: as rootView through getRoot, and as the public itemPrayer field.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class RowPrayerTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView itemPlayerAlarmIcon;

  @NonNull
  public final FrameLayout itemPrayer;

  @NonNull
  public final AppCompatTextView itemPrayerName;

  @NonNull
  public final AppCompatTextView itemPrayerTime;

  @NonNull
  public final RelativeLayout rowUtama;

  /**
   * Private; bind calls it only once all four lookups have succeeded, passing the root as both
   * rootView and itemPrayer.
   */
  private RowPrayerTimeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView itemPlayerAlarmIcon, @NonNull FrameLayout itemPrayer,
      @NonNull AppCompatTextView itemPrayerName, @NonNull AppCompatTextView itemPrayerTime,
      @NonNull RelativeLayout rowUtama) {
    this.rootView = rootView;
    this.itemPlayerAlarmIcon = itemPlayerAlarmIcon;
    this.itemPrayer = itemPrayer;
    this.itemPrayerName = itemPrayerName;
    this.itemPrayerTime = itemPrayerTime;
    this.rowUtama = rowUtama;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPrayerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPrayerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and the explicit
    // addView below does the attaching. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_prayer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPrayerTimeBinding bind(@NonNull View rootView) {
    // Looks up each child view; leaves the block at the first one that is missing.
    int id;
    // id always holds the ID being searched, so leaving the block early keeps the failing ID for
    // the message.
    missingId: {
      id = R.id.itemPlayerAlarmIcon;
      // A view with this ID but not an AppCompatImageView throws ClassCastException when assigned.
      AppCompatImageView itemPlayerAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayerAlarmIcon == null) {
        break missingId;
      }

      // itemPrayer is the root itself, cast rather than looked up, so it has no null check and id
      // is not changed for it. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout itemPrayer = (FrameLayout) rootView;

      id = R.id.itemPrayerName;
      AppCompatTextView itemPrayerName = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerName == null) {
        break missingId;
      }

      id = R.id.itemPrayerTime;
      AppCompatTextView itemPrayerTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerTime == null) {
        break missingId;
      }

      id = R.id.rowUtama;
      RelativeLayout rowUtama = ViewBindings.findChildViewById(rootView, id);
      if (rowUtama == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and itemPrayer are the same object.
      return new RowPrayerTimeBinding((FrameLayout) rootView, itemPlayerAlarmIcon, itemPrayer,
          itemPrayerName, itemPrayerTime, rowUtama);
    }
    // Example: if rowUtama is missing, the icon, name and time lookups pass, id holds
    // R.id.rowUtama, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return below runs only if HtmlBuilder.throwNullPointer returns.
    HtmlBuilder.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
