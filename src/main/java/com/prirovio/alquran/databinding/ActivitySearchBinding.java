/*
 * Binds the views of the activity_search layout to typed final fields: the expandable search list,
 * the history list with its clear and info texts, the scope radio group with its two buttons, and
 * the imgNotFound and txtEmptyElement views. Either inflate overload creates the layout and hands
 * its root to bind. bind finds each required child by id in a fixed order and builds the binding
 * only if all are present. A missing child stops binding, and its resource name goes to
 * HtmlBuilder.fail. getRoot and the rootView field both refer to the root RelativeLayout.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

import unnamed.HtmlBuilder;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same RelativeLayout as the public rootView field, since both come
   * from the view given to bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView clearAllHistory;

  @NonNull
  public final ExpandableListView expandableSearch;

  @NonNull
  public final RelativeLayout historyContent;

  @NonNull
  public final AppCompatImageView imgNotFound;

  @NonNull
  public final AppCompatTextView infoHistory;

  @NonNull
  public final RelativeLayout layoutRadio;

  @NonNull
  public final ListView listHistory;

  @NonNull
  public final MaterialRadioButton radioScopeFirst;

  @NonNull
  public final RadioGroup radioScopeGroup;

  @NonNull
  public final MaterialRadioButton radioScopeSecond;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView txtEmptyElement;

  @NonNull
  public final AppCompatTextView txtForceSearchTranslation;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatTextView clearAllHistory, @NonNull ExpandableListView expandableSearch,
      @NonNull RelativeLayout historyContent, @NonNull AppCompatImageView imgNotFound,
      @NonNull AppCompatTextView infoHistory, @NonNull RelativeLayout layoutRadio,
      @NonNull ListView listHistory, @NonNull MaterialRadioButton radioScopeFirst,
      @NonNull RadioGroup radioScopeGroup, @NonNull MaterialRadioButton radioScopeSecond,
      @NonNull RelativeLayout rootView, @NonNull AppCompatTextView txtEmptyElement,
      @NonNull AppCompatTextView txtForceSearchTranslation) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.clearAllHistory = clearAllHistory;
    this.expandableSearch = expandableSearch;
    this.historyContent = historyContent;
    this.imgNotFound = imgNotFound;
    this.infoHistory = infoHistory;
    this.layoutRadio = layoutRadio;
    this.listHistory = listHistory;
    this.radioScopeFirst = radioScopeFirst;
    this.radioScopeGroup = radioScopeGroup;
    this.radioScopeSecond = radioScopeSecond;
    this.rootView = rootView;
    this.txtEmptyElement = txtEmptyElement;
    this.txtForceSearchTranslation = txtForceSearchTranslation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and no attachment, so the caller must place getRoot() in a view hierarchy
   * itself.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout root, not the parent; a given
   * parent only supplies layout params. With attachToParent true, parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so when findChildViewById returns null the break leaves
   * id naming that view. Example: if listHistory is missing, the seven lookups before it succeed,
   * id is R.id.listHistory, and the radio and text lookups after it never run.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clearAllHistory;
      AppCompatTextView clearAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearAllHistory == null) {
        break missingId;
      }

      id = R.id.expandableSearch;
      ExpandableListView expandableSearch = ViewBindings.findChildViewById(rootView, id);
      if (expandableSearch == null) {
        break missingId;
      }

      id = R.id.historyContent;
      RelativeLayout historyContent = ViewBindings.findChildViewById(rootView, id);
      if (historyContent == null) {
        break missingId;
      }

      id = R.id.imgNotFound;
      AppCompatImageView imgNotFound = ViewBindings.findChildViewById(rootView, id);
      if (imgNotFound == null) {
        break missingId;
      }

      id = R.id.infoHistory;
      AppCompatTextView infoHistory = ViewBindings.findChildViewById(rootView, id);
      if (infoHistory == null) {
        break missingId;
      }

      id = R.id.layoutRadio;
      RelativeLayout layoutRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadio == null) {
        break missingId;
      }

      id = R.id.listHistory;
      ListView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.radioScopeFirst;
      MaterialRadioButton radioScopeFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioScopeFirst == null) {
        break missingId;
      }

      id = R.id.radioScopeGroup;
      RadioGroup radioScopeGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioScopeGroup == null) {
        break missingId;
      }

      id = R.id.radioScopeSecond;
      MaterialRadioButton radioScopeSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioScopeSecond == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once the lookups before it have succeeded.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.txtEmptyElement;
      AppCompatTextView txtEmptyElement = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyElement == null) {
        break missingId;
      }

      id = R.id.txtForceSearchTranslation;
      AppCompatTextView txtForceSearchTranslation = ViewBindings.findChildViewById(rootView, id);
      if (txtForceSearchTranslation == null) {
        break missingId;
      }

      // rootView is cast again for root, so both fields hold the same object.
      return new ActivitySearchBinding((RelativeLayout) rootView, appBarLayout, clearAllHistory,
          expandableSearch, historyContent, imgNotFound, infoHistory, layoutRadio, listHistory,
          radioScopeFirst, radioScopeGroup, radioScopeSecond, rootView_, txtEmptyElement,
          txtForceSearchTranslation);
    }
    // Reached only through a break; converts the stored id into its resource name for the message.
    // The message goes to HtmlBuilder.fail, and null is returned if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    HtmlBuilder.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
