/*
 * Wraps the inflated bottom_translation_item layout, whose root is a NestedScrollView, and exposes
 * two text views, translationContent and translationSource, as final public fields. Both inflate
 * overloads inflate with attachToRoot false, optionally add the root to the parent, then call
 * bind, which refuses to build an instance unless both views are found.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

/**
 * Berfungsi sebagai data binding untuk layout {@code R.layout.bottom_translation_item}
 *
 * Instance binding berisi referensi langsung ke semua tampilan dengan ID
 *
 * Menggunakan metode {@code inflate} untuk membuat instance binding
 */
public final class BottomTranslationItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView translationContent;

  @NonNull
  public final AppCompatTextView translationSource;

  /**
   * Only bind calls this, after checking that both views are non-null.
   */
  private BottomTranslationItemBinding(@NonNull NestedScrollView rootView,
                                       @NonNull AppCompatTextView translationContent,
                                       @NonNull AppCompatTextView translationSource) {
    this.rootView = rootView;
    this.translationContent = translationContent;
    this.translationSource = translationSource;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTranslationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTranslationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.bottom_translation_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTranslationItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.translationContent;
      // translationContent is looked up first, so it is the one named when both views are absent.
      AppCompatTextView translationContent = ViewBindings.findChildViewById(rootView, id);
      if (translationContent == null) {
        break missingId;
      }

      id = R.id.translationSource;
      AppCompatTextView translationSource = ViewBindings.findChildViewById(rootView, id);
      if (translationSource == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView makes this cast throw ClassCastException.
      return new BottomTranslationItemBinding((NestedScrollView) rootView, translationContent,
          translationSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
