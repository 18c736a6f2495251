/*
 * Wraps the custom_spinner_item layout, whose root is an AppCompatTextView that also serves as
 * text1. bind skips any child lookup and stores the same cast view in both fields, so changing
 * text1 changes the root. Both inflate overloads always end in bind.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prirovio.alquran.R;

/**
 * Berfungsi sebagai data binding untuk layout {@code R.layout.custom_spinner_item}
 *
 * Instance binding berisi referensi langsung ke semua tampilan dengan ID
 *
 * Menggunakan metode {@code inflate} untuk membuat instance binding
 */
public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  private CustomSpinnerItemBinding(@NonNull AppCompatTextView rootView,
                                   @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the text view itself; the parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since the annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new CustomSpinnerItemBinding((AppCompatTextView) rootView, text1);
  }
}
