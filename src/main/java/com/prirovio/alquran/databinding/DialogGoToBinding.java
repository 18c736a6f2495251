/*
 * Wraps the dialog_go_to layout, a LinearLayout root, and exposes ten id'd views as final public
 * fields: three AppCompatEditText fields, three LinearLayout groups, two info text views, an
 * AppCompatAutoCompleteTextView and a TabLayout. Both inflate overloads inflate without attaching,
 * optionally add the root to a parent, and hand it to bind. bind looks up all ten views in a fixed
 * order and either builds an instance holding every one of them or throws, so callers never see a
 * partly filled binding.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogGoToBinding implements ViewBinding {
  /**
   * rootView and the public view fields are assigned once in the private constructor and never
   * reassigned, so each reference stays tied to the hierarchy it was bound from.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editAya;

  @NonNull
  public final AppCompatEditText editHalaman;

  @NonNull
  public final AppCompatEditText editJuz;

  @NonNull
  public final LinearLayout groupHalaman;

  @NonNull
  public final LinearLayout groupJuz;

  @NonNull
  public final LinearLayout groupSura;

  @NonNull
  public final AppCompatTextView infoHalamanGoto;

  @NonNull
  public final AppCompatTextView infoJuzGoto;

  @NonNull
  public final AppCompatAutoCompleteTextView inputSura;

  @NonNull
  public final TabLayout tabGoto;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private DialogGoToBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editAya,
                            @NonNull AppCompatEditText editHalaman, @NonNull AppCompatEditText editJuz,
                            @NonNull LinearLayout groupHalaman,
                            @NonNull LinearLayout groupJuz, @NonNull LinearLayout groupSura,
                            @NonNull AppCompatTextView infoHalamanGoto,
                            @NonNull AppCompatTextView infoJuzGoto,
                            @NonNull AppCompatAutoCompleteTextView inputSura,
                            @NonNull TabLayout tabGoto) {
    this.rootView = rootView;
    this.editAya = editAya;
    this.editHalaman = editHalaman;
    this.editJuz = editJuz;
    this.groupHalaman = groupHalaman;
    this.groupJuz = groupJuz;
    this.groupSura = groupSura;
    this.infoHalamanGoto = infoHalamanGoto;
    this.infoJuzGoto = infoJuzGoto;
    this.inputSura = inputSura;
    this.tabGoto = tabGoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's own LinearLayout root; a given
    // parent only supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_go_to, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoToBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookup order decides the error message: edit_aya is tried first and tab_goto last, so with
      // several views absent the earliest in this sequence is reported.
      id = R.id.edit_aya;
      AppCompatEditText editAya = ViewBindings.findChildViewById(rootView, id);
      if (editAya == null) {
        break missingId;
      }

      id = R.id.edit_halaman;
      AppCompatEditText editHalaman = ViewBindings.findChildViewById(rootView, id);
      if (editHalaman == null) {
        break missingId;
      }

      id = R.id.edit_juz;
      AppCompatEditText editJuz = ViewBindings.findChildViewById(rootView, id);
      if (editJuz == null) {
        break missingId;
      }

      id = R.id.group_halaman;
      LinearLayout groupHalaman = ViewBindings.findChildViewById(rootView, id);
      if (groupHalaman == null) {
        break missingId;
      }

      id = R.id.group_juz;
      LinearLayout groupJuz = ViewBindings.findChildViewById(rootView, id);
      if (groupJuz == null) {
        break missingId;
      }

      id = R.id.group_sura;
      LinearLayout groupSura = ViewBindings.findChildViewById(rootView, id);
      if (groupSura == null) {
        break missingId;
      }

      id = R.id.info_halaman_goto;
      AppCompatTextView infoHalamanGoto = ViewBindings.findChildViewById(rootView, id);
      if (infoHalamanGoto == null) {
        break missingId;
      }

      id = R.id.info_juz_goto;
      AppCompatTextView infoJuzGoto = ViewBindings.findChildViewById(rootView, id);
      if (infoJuzGoto == null) {
        break missingId;
      }

      // The generic lookup result is checked against AppCompatAutoCompleteTextView at this
      // assignment, so a view of another class under this id fails with ClassCastException.
      id = R.id.input_sura;
      AppCompatAutoCompleteTextView inputSura = ViewBindings.findChildViewById(rootView, id);
      if (inputSura == null) {
        break missingId;
      }

      id = R.id.tab_goto;
      TabLayout tabGoto = ViewBindings.findChildViewById(rootView, id);
      if (tabGoto == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout.
      return new DialogGoToBinding((LinearLayout) rootView, editAya, editHalaman, editJuz,
          groupHalaman, groupJuz, groupSura, infoHalamanGoto, infoJuzGoto, inputSura, tabGoto);
    }
    // id still holds the id that failed, turned into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
