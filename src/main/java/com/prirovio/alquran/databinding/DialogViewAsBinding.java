/*
 * Binds the view-as dialog layout, a LinearLayout root holding two LinearLayout rows, to typed
 * fields. inflate creates the layout and passes it to bind. bind looks up both rows by id and
 * constructs the binding only if both are found. Otherwise it passes the missing id's resource
 * name to HtmlBuilder.fail.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class DialogViewAsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rowViewAsJuz;

    @NonNull
    public final LinearLayout rowViewAsSurah;

    private DialogViewAsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowViewAsJuz,
            @NonNull LinearLayout rowViewAsSurah) {
        this.rootView = rootView;
        this.rowViewAsJuz = rowViewAsJuz;
        this.rowViewAsSurah = rowViewAsSurah;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogViewAsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogViewAsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets it shape the layout params without
        // attaching. Attaching happens below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_view_as, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogViewAsBinding bind(@NonNull View rootView) {
        // id holds the view that was missing when the block is left early
        int id;
        // The rows are looked up in order, and id is set before each one, so an early exit leaves
        // id naming the first row not found; if both are missing, only rowViewAsJuz is reported.
        missingId: {
            id = R.id.rowViewAsJuz;
            LinearLayout rowViewAsJuz = ViewBindings.findChildViewById(rootView, id);
            if (rowViewAsJuz == null) {
                break missingId;
            }

            id = R.id.rowViewAsSurah;
            LinearLayout rowViewAsSurah = ViewBindings.findChildViewById(rootView, id);
            if (rowViewAsSurah == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new DialogViewAsBinding((LinearLayout) rootView, rowViewAsJuz, rowViewAsSurah);
        }
        HtmlBuilder.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
