/*
 * Wraps the custom_spinner_item_right layout, whose AppCompatTextView root is also exposed as
 * text1, so both fields hold the same view. The two inflate overloads create the view and then
 * call bind, which only null-checks and casts the root before calling the private constructor.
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
 * Berfungsi sebagai data binding untuk layout {@code R.layout.custom_spinner_item_right}
 *
 * Instance binding berisi referensi langsung ke semua tampilan dengan ID
 *
 * Menggunakan metode {@code inflate} untuk membuat instance binding
 */
public final class CustomSpinnerItemRightBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  /**
   * Private, so an instance exists only after bind has checked and cast its argument.
   */
  private CustomSpinnerItemRightBinding(@NonNull AppCompatTextView rootView,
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
  public static CustomSpinnerItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new text view, not the parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.custom_spinner_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemRightBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because @NonNull is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new CustomSpinnerItemRightBinding((AppCompatTextView) rootView, text1);
  }
}
