/*
 * Wraps a bookmark folder row, holding its folder image and folder name, with a RelativeLayout
 * root. inflate creates the layout and bind looks up the two children by ID. The binding is built
 * only when both are present; otherwise the missing ID's resource name goes into an error message.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class RowBookmarkFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView folderImg;

  @NonNull
  public final AppCompatTextView folderName;

  private RowBookmarkFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView folderImg, @NonNull AppCompatTextView folderName) {
    this.rootView = rootView;
    this.folderImg = folderImg;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookmarkFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookmarkFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, never by the inflater; the parent only shapes the layout
    // parameters, and attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_bookmark_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookmarkFolderBinding bind(@NonNull View rootView) {
    // Looks up each child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // id is updated before each search, so a failed lookup leaves its own ID in id; a view with
      // this ID but another class throws ClassCastException on assignment.
      id = R.id.folder_img;
      AppCompatImageView folderImg = ViewBindings.findChildViewById(rootView, id);
      if (folderImg == null) {
        break missingId;
      }

      id = R.id.folder_name;
      AppCompatTextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RowBookmarkFolderBinding((RelativeLayout) rootView, folderImg, folderName);
    }
    // Example: if folder_name is missing, folder_img is found first and id holds R.id.folder_name,
    // whose full resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The null return below runs only if HtmlBuilder.throwNullPointer returns.
    HtmlBuilder.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
