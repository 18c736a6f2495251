/*
 * Wraps the icon dialog layout, whose root is a single AppCompatTextView, so bind needs no id
 * lookups: it casts the given view and uses it both as root and as textnya. Inflation follows the
 * same steps as in the other bindings: inflate without attaching, add to parent when asked, then
 * call bind.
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

import unnamed.HtmlBuilder;

public final class DialogWithIconBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textnya;

    private DialogWithIconBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textnya) {
        this.rootView = rootView;
        this.textnya = textnya;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWithIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_with_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWithIconBinding bind(@NonNull View rootView) {
        // A null view is not cast; instead the parameter name goes to HtmlBuilder.fail and null is
        // returned.
        if (rootView != null) {
            // the root view is itself the text view
            AppCompatTextView textNya = (AppCompatTextView) rootView;
            // Both fields hold the same object, so getRoot() and textnya can be used
            // interchangeably; a view that is not an AppCompatTextView makes the cast above throw
            // ClassCastException.
            return new DialogWithIconBinding(textNya, textNya);
        }
        HtmlBuilder.fail("rootView");
        return null;
    }
}
