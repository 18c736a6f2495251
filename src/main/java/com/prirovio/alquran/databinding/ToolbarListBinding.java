/*
 * Wraps the toolbar_list layout: a Toolbar root with five image buttons, a plain View, a title
 * text view and a RelativeLayout title area. inflate creates the tree and passes it to bind, which
 * resolves the eight children in declaration order. bind stops at the first absent child and
 * throws with its resource name. The root itself is cast rather than looked up and is stored
 * twice, as rootView and as toolbarCustom, so getRoot() and toolbarCustom refer to the same
 * Toolbar.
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

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton buttonGoToSearch;

  @NonNull
  public final AppCompatImageButton buttonGoToSura;

  @NonNull
  public final AppCompatImageButton buttonMenu;

  @NonNull
  public final AppCompatImageButton buttonReloadImport;

  @NonNull
  public final AppCompatImageButton buttonSortBookmark;

  /**
   * Typed only as View, so a view of any class carrying the rightSide id satisfies bind, and
   * callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View rightSide;

  @NonNull
  public final AppCompatTextView titleBar;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final Toolbar toolbarCustom;

  private ToolbarListBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageButton buttonGoToSearch,
      @NonNull AppCompatImageButton buttonGoToSura, @NonNull AppCompatImageButton buttonMenu,
      @NonNull AppCompatImageButton buttonReloadImport,
      @NonNull AppCompatImageButton buttonSortBookmark, @NonNull View rightSide,
      @NonNull AppCompatTextView titleBar, @NonNull RelativeLayout titleContent,
      @NonNull Toolbar toolbarCustom) {
    this.rootView = rootView;
    this.buttonGoToSearch = buttonGoToSearch;
    this.buttonGoToSura = buttonGoToSura;
    this.buttonMenu = buttonMenu;
    this.buttonReloadImport = buttonReloadImport;
    this.buttonSortBookmark = buttonSortBookmark;
    this.rightSide = rightSide;
    this.titleBar = titleBar;
    this.titleContent = titleContent;
    this.toolbarCustom = toolbarCustom;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so root is the Toolbar and not the parent. Attaching afterwards with
   * addView requires parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // The checks run from buttonGoToSearch through titleContent, and only the first failure is
    // reported; if buttonMenu and titleBar were both absent, the message would name buttonMenu.
    missingId: {
      id = R.id.buttonGoToSearch;
      AppCompatImageButton buttonGoToSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSearch == null) {
        break missingId;
      }

      id = R.id.buttonGoToSura;
      AppCompatImageButton buttonGoToSura = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSura == null) {
        break missingId;
      }

      id = R.id.buttonMenu;
      AppCompatImageButton buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.buttonReloadImport;
      AppCompatImageButton buttonReloadImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonReloadImport == null) {
        break missingId;
      }

      id = R.id.buttonSortBookmark;
      AppCompatImageButton buttonSortBookmark = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortBookmark == null) {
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

      // The root needs no presence check, but a root that is not a Toolbar throws
      // ClassCastException here.
      Toolbar toolbarCustom = (Toolbar) rootView;

      return new ToolbarListBinding((Toolbar) rootView, buttonGoToSearch, buttonGoToSura,
          buttonMenu, buttonReloadImport, buttonSortBookmark, rightSide, titleBar, titleContent,
          toolbarCustom);
    }
    // getResourceName expands the failing numeric id into its package:id/name form, so the
    // exception says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
