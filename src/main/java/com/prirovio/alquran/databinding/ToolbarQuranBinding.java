/*
 * Holds direct references to the views of the inflated toolbar layout (its buttons, title views
 * and containers), so callers do not repeat ID lookups. Callers either inflate the layout through
 * an inflate overload or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each child and runs the private constructor only when every lookup succeeds. The root
 * must be a Toolbar, and that object is exposed both through getRoot and through the toolbarCustom
 * field.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class ToolbarQuranBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton buttonAutoScroll;

  @NonNull
  public final AppCompatImageButton buttonGoToSura;

  @NonNull
  public final AppCompatImageButton buttonSetting;

  @NonNull
  public final AppCompatImageButton buttonToggleMushaf;

  @NonNull
  public final View rightSide;

  @NonNull
  public final AppCompatTextView titleBar;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final LinearLayout titleGroup;

  @NonNull
  public final AppCompatTextView titleSubtitle;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it always refers to the
   * same object as rootView.
   */
  @NonNull
  public final Toolbar toolbarCustom;

  private ToolbarQuranBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageButton buttonAutoScroll,
      @NonNull AppCompatImageButton buttonGoToSura, @NonNull AppCompatImageButton buttonSetting,
      @NonNull AppCompatImageButton buttonToggleMushaf, @NonNull View rightSide,
      @NonNull AppCompatTextView titleBar, @NonNull RelativeLayout titleContent,
      @NonNull LinearLayout titleGroup, @NonNull AppCompatTextView titleSubtitle,
      @NonNull Toolbar toolbarCustom) {
    this.rootView = rootView;
    this.buttonAutoScroll = buttonAutoScroll;
    this.buttonGoToSura = buttonGoToSura;
    this.buttonSetting = buttonSetting;
    this.buttonToggleMushaf = buttonToggleMushaf;
    this.rightSide = rightSide;
    this.titleBar = titleBar;
    this.titleContent = titleContent;
    this.titleGroup = titleGroup;
    this.titleSubtitle = titleSubtitle;
    this.toolbarCustom = toolbarCustom;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarQuranBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent's type
    // without attaching. Attaching is then done by hand, so bind always receives the layout's own
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarQuranBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so after a break id still names the view
    // that was not found. Lookups run in a fixed order and stop at the first miss, so only one
    // missing view is ever reported.
    missingId: {
      id = R.id.buttonAutoScroll;
      AppCompatImageButton buttonAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoScroll == null) {
        break missingId;
      }

      id = R.id.buttonGoToSura;
      AppCompatImageButton buttonGoToSura = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSura == null) {
        break missingId;
      }

      id = R.id.buttonSetting;
      AppCompatImageButton buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.buttonToggleMushaf;
      AppCompatImageButton buttonToggleMushaf = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleMushaf == null) {
        break missingId;
      }

      id = R.id.rightSide;
      View rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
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

      id = R.id.titleGroup;
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.titleSubtitle;
      AppCompatTextView titleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a Toolbar, for
      // example a root taken from a different layout.
      Toolbar toolbarCustom = (Toolbar) rootView;

      return new ToolbarQuranBinding((Toolbar) rootView, buttonAutoScroll, buttonGoToSura,
          buttonSetting, buttonToggleMushaf, rightSide, titleBar, titleContent, titleGroup,
          titleSubtitle, toolbarCustom);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing buttonGoToSura is reported by its full resource name instead of an
    // integer. The message goes to HtmlBuilder.fail, and then null is returned.
    HtmlBuilder.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
