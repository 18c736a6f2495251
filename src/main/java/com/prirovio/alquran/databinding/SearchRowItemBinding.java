/*
 * Binds the search_row_item layout: a RelativeLayout root holding two LinearLayout containers and
 * two text views, exposed as final fields. inflate creates the tree, and bind resolves the four
 * children in the order flatAngka, nomor, numberSearch, textSearch. When several are absent only
 * the first in that order is reported; for example, with nomor and textSearch both missing, the
 * exception names nomor. A successful bind hands all five views to the private constructor.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

public final class SearchRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flatAngka;

  @NonNull
  public final LinearLayout nomor;

  @NonNull
  public final AppCompatTextView numberSearch;

  @NonNull
  public final AppCompatTextView textSearch;

  private SearchRowItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout flatAngka,
      @NonNull LinearLayout nomor, @NonNull AppCompatTextView numberSearch,
      @NonNull AppCompatTextView textSearch) {
    this.rootView = rootView;
    this.flatAngka = flatAngka;
    this.nomor = nomor;
    this.numberSearch = numberSearch;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not into it gives the row its parent's layout params while root
    // remains the row itself. The attach, if asked for, follows as an explicit addView and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.search_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRowItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.flatAngka;
      LinearLayout flatAngka = ViewBindings.findChildViewById(rootView, id);
      if (flatAngka == null) {
        break missingId;
      }

      id = R.id.nomor;
      LinearLayout nomor = ViewBindings.findChildViewById(rootView, id);
      if (nomor == null) {
        break missingId;
      }

      id = R.id.numberSearch;
      AppCompatTextView numberSearch = ViewBindings.findChildViewById(rootView, id);
      if (numberSearch == null) {
        break missingId;
      }

      id = R.id.textSearch;
      AppCompatTextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root cast requires the layout to start
      // with a RelativeLayout.
      return new SearchRowItemBinding((RelativeLayout) rootView, flatAngka, nomor, numberSearch,
          textSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
