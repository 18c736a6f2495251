/*
 * Gives a row_aya item typed, direct handles to its child views, so a caller looks each one up
 * once rather than on every update. The inflate overloads build the layout and pass its root to
 * bind. bind resolves the children in a fixed order and builds the binding through the private
 * constructor. Every field is final, and bind only reaches the constructor once each lookup has
 * found a view, so no public field can be null.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;
import com.prirovio.alquran.arabic.TextViewArabic;
import com.prirovio.alquran.customviews.MyWord;

import unnamed.HtmlBuilder;

public final class RowAyaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewArabic arabic;

  @NonNull
  public final AppCompatTextView ayaNumber;

  @NonNull
  public final LinearLayout contentQuran;

  @NonNull
  public final LinearLayout flatAngka;

  @NonNull
  public final AppCompatImageView iconPlay;

  @NonNull
  public final AppCompatTextView latin;

  @NonNull
  public final LinearLayout nomor;

  @NonNull
  public final RelativeLayout rootAyaRow;

  @NonNull
  public final AppCompatTextView translation;

  @NonNull
  public final MyWord wordByWord;

  /**
   * Reached only from bind, after all nine lookups have returned a view; the root is stored twice,
   * once here as rootView and again as rootAyaRow.
   */
  private RowAyaBinding(@NonNull RelativeLayout rootView, @NonNull TextViewArabic arabic,
      @NonNull AppCompatTextView ayaNumber, @NonNull LinearLayout contentQuran,
      @NonNull LinearLayout flatAngka, @NonNull AppCompatImageView iconPlay,
      @NonNull AppCompatTextView latin, @NonNull LinearLayout nomor,
      @NonNull RelativeLayout rootAyaRow, @NonNull AppCompatTextView translation,
      @NonNull MyWord wordByWord) {
    this.rootView = rootView;
    this.arabic = arabic;
    this.ayaNumber = ayaNumber;
    this.contentQuran = contentQuran;
    this.flatAngka = flatAngka;
    this.iconPlay = iconPlay;
    this.latin = latin;
    this.nomor = nomor;
    this.rootAyaRow = rootAyaRow;
    this.translation = translation;
    this.wordByWord = wordByWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAyaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAyaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; the parent
    // is still passed so the root's layout parameters are made for that parent. Passing true with
    // a null parent makes parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.row_aya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAyaBinding bind(@NonNull View rootView) {
    // Looks up each child view; leaves the block at the first one that is missing.
    int id;
    // id is reassigned before every lookup, so when the block is left it still holds the ID that
    // failed.
    missingId: {
      id = R.id.arabic;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // another class fails with ClassCastException instead of giving null.
      TextViewArabic arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.aya_number;
      AppCompatTextView ayaNumber = ViewBindings.findChildViewById(rootView, id);
      if (ayaNumber == null) {
        break missingId;
      }

      id = R.id.contentQuran;
      LinearLayout contentQuran = ViewBindings.findChildViewById(rootView, id);
      if (contentQuran == null) {
        break missingId;
      }

      id = R.id.flatAngka;
      LinearLayout flatAngka = ViewBindings.findChildViewById(rootView, id);
      if (flatAngka == null) {
        break missingId;
      }

      id = R.id.iconPlay;
      AppCompatImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.latin;
      AppCompatTextView latin = ViewBindings.findChildViewById(rootView, id);
      if (latin == null) {
        break missingId;
      }

      id = R.id.nomor;
      LinearLayout nomor = ViewBindings.findChildViewById(rootView, id);
      if (nomor == null) {
        break missingId;
      }

      // The root is rootAyaRow itself: it is cast, not searched for, so it has no null check. A
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rootAyaRow = (RelativeLayout) rootView;

      id = R.id.translation;
      AppCompatTextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      id = R.id.word_by_word;
      MyWord wordByWord = ViewBindings.findChildViewById(rootView, id);
      if (wordByWord == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and rootAyaRow are the same object.
      return new RowAyaBinding((RelativeLayout) rootView, arabic, ayaNumber, contentQuran, flatAngka,
          iconPlay, latin, nomor, rootAyaRow, translation, wordByWord);
    }
    // Example: if latin is absent, the first five lookups pass, id holds R.id.latin when the block
    // is left, and getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to HtmlBuilder.throwNullPointer; the null return below is reached only if
    // that call returns normally.
    HtmlBuilder.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
