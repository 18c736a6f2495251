/*
 * Wraps the custom_spinner_dropdown_item layout, whose root view is an AppCompatCheckedTextView
 * exposed as text1. Unlike bindings that look up children, bind here does no id lookup: it casts
 * the root and stores the same object both as rootView and as text1, so getRoot() and text1 are
 * one view.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.prirovio.alquran.R;

/**
 * Berfungsi sebagai data binding untuk layout {@code R.layout.custom_spinner_dropdown_item}
 *
 * Instance binding berisi referensi langsung ke semua tampilan dengan ID
 *
 * Menggunakan metode {@code inflate} untuk membuat instance binding
 */
public final class CustomSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView text1;

  private CustomSpinnerDropdownItemBinding(@NonNull AppCompatCheckedTextView rootView,
                                           @NonNull AppCompatCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // an explicit message instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AppCompatCheckedTextView.
    AppCompatCheckedTextView text1 = (AppCompatCheckedTextView) rootView;

    return new CustomSpinnerDropdownItemBinding((AppCompatCheckedTextView) rootView, text1);
  }
}
