/*
 * Binds the folder editor layout, a LinearLayout root with one AppCompatEditText, to the
 * folderName field. inflate inflates the layout, adds it to parent only when attachToParent is
 * true, and passes it to bind, which looks up the edit text by id. With only one required view, no
 * labeled block is needed and the failure path sits inline.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class FolderEditorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText folderName;

    private FolderEditorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText folderName) {
        this.rootView = rootView;
        this.folderName = folderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true it must not be null
        // for the addView call below.
        View root = inflater.inflate(R.layout.folder_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderEditorBinding bind(@NonNull View rootView) {
        int id = R.id.folder_name;
        AppCompatEditText folderName = ViewBindings.findChildViewById(rootView, id);
        // When the edit text is not found, the message carries its full resource name from
        // getResourceName, and null is returned after HtmlBuilder.fail.
        if (folderName == null) {
            HtmlBuilder.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }

        // The cast throws ClassCastException when rootView is not a LinearLayout.
        return new FolderEditorBinding((LinearLayout) rootView, folderName);
    }
}
