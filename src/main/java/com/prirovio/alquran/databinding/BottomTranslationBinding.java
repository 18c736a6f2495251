/*
 * Wraps the inflated bottom_translation layout, whose root is a LinearLayout, and exposes its five
 * id'd views as final public fields: the text views btnNext, btnPrev and translationTitle, a
 * TabLayout and a ViewPager2. Both inflate overloads end in bind, which resolves every view before
 * the private constructor runs, so an instance never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.prirovio.alquran.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Berfungsi sebagai data binding untuk layout {@code R.layout.bottom_translation}
 *
 * Instance binding berisi referensi langsung ke semua tampilan dengan ID
 *
 * Menggunakan metode {@code inflate} untuk membuat instance binding
 */
public final class BottomTranslationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView btnPrev;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 translationPager;

  @NonNull
  public final AppCompatTextView translationTitle;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked there.
   */
  private BottomTranslationBinding(@NonNull LinearLayout rootView,
                                   @NonNull AppCompatTextView btnNext,
                                   @NonNull AppCompatTextView btnPrev, @NonNull TabLayout tabLayout,
                                   @NonNull ViewPager2 translationPager,
                                   @NonNull AppCompatTextView translationTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.tabLayout = tabLayout;
    this.translationPager = translationPager;
    this.translationTitle = translationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent; a
    // non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_translation, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTranslationBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The order is fixed, so if btnPrev and tabLayout are both absent the exception names
      // btnPrev.
      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      AppCompatTextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.translationPager;
      ViewPager2 translationPager = ViewBindings.findChildViewById(rootView, id);
      if (translationPager == null) {
        break missingId;
      }

      id = R.id.translationTitle;
      AppCompatTextView translationTitle = ViewBindings.findChildViewById(rootView, id);
      if (translationTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new BottomTranslationBinding((LinearLayout) rootView, btnNext, btnPrev, tabLayout,
          translationPager, translationTitle);
    }
    // Reached only through a break; id holds the id that failed, and getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
