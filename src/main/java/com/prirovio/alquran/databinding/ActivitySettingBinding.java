/*
 * Binds the activity_setting layout, a root RelativeLayout holding an app bar and a FrameLayout
 * container, to typed fields. bind requires both children, looks them up by id, and passes the
 * resource name of the first absent one to HtmlBuilder.fail. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.HtmlBuilder;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentSetting;

  @NonNull
  public final RelativeLayout rootView;

  private ActivitySettingBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout contentSetting, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.contentSetting = contentSetting;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The field is contentSetting but the id resource is content_setting, so renaming the layout
      // id means changing this lookup too.
      id = R.id.content_setting;
      FrameLayout contentSetting = ViewBindings.findChildViewById(rootView, id);
      if (contentSetting == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout; the same object also
      // becomes the private root.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivitySettingBinding((RelativeLayout) rootView, appBarLayout, contentSetting,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    HtmlBuilder.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
