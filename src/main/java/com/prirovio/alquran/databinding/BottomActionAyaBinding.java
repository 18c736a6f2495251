/*
 * Binds the bottom_action_aya layout, a LinearLayout root with six LinearLayout action rows and a
 * title text, to typed fields. bind looks up the seven children by id in order and builds the
 * binding only when all exist; otherwise the resource name of the first missing id goes to
 * HtmlBuilder.fail. Unlike the activity bindings here, the root is kept only in the private
 * rootView field that getRoot returns.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class BottomActionAyaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actBookmark;

  @NonNull
  public final LinearLayout actCopy;

  @NonNull
  public final LinearLayout actLastRead;

  @NonNull
  public final LinearLayout actPlay;

  @NonNull
  public final LinearLayout actShare;

  @NonNull
  public final LinearLayout actTafsir;

  @NonNull
  public final AppCompatTextView actTitle;

  private BottomActionAyaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actBookmark,
      @NonNull LinearLayout actCopy, @NonNull LinearLayout actLastRead,
      @NonNull LinearLayout actPlay, @NonNull LinearLayout actShare, @NonNull LinearLayout actTafsir,
      @NonNull AppCompatTextView actTitle) {
    this.rootView = rootView;
    this.actBookmark = actBookmark;
    this.actCopy = actCopy;
    this.actLastRead = actLastRead;
    this.actPlay = actPlay;
    this.actShare = actShare;
    this.actTafsir = actTafsir;
    this.actTitle = actTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionAyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the layout's own LinearLayout root,
   * which bind casts. parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static BottomActionAyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_action_aya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress, so after a break it names the missing child. Example: if
   * actShare is absent, the lookups for actBookmark through actPlay succeed, id is R.id.actShare,
   * and actTafsir and actTitle are never looked up.
   */
  @NonNull
  public static BottomActionAyaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actBookmark;
      LinearLayout actBookmark = ViewBindings.findChildViewById(rootView, id);
      if (actBookmark == null) {
        break missingId;
      }

      id = R.id.actCopy;
      LinearLayout actCopy = ViewBindings.findChildViewById(rootView, id);
      if (actCopy == null) {
        break missingId;
      }

      id = R.id.actLastRead;
      LinearLayout actLastRead = ViewBindings.findChildViewById(rootView, id);
      if (actLastRead == null) {
        break missingId;
      }

      id = R.id.actPlay;
      LinearLayout actPlay = ViewBindings.findChildViewById(rootView, id);
      if (actPlay == null) {
        break missingId;
      }

      id = R.id.actShare;
      LinearLayout actShare = ViewBindings.findChildViewById(rootView, id);
      if (actShare == null) {
        break missingId;
      }

      id = R.id.actTafsir;
      LinearLayout actTafsir = ViewBindings.findChildViewById(rootView, id);
      if (actTafsir == null) {
        break missingId;
      }

      id = R.id.actTitle;
      AppCompatTextView actTitle = ViewBindings.findChildViewById(rootView, id);
      if (actTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups; a root that is not a LinearLayout
      // throws ClassCastException.
      return new BottomActionAyaBinding((LinearLayout) rootView, actBookmark, actCopy, actLastRead,
          actPlay, actShare, actTafsir, actTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    HtmlBuilder.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
