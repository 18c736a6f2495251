/*
 * Holds typed references to the views of the repeater settings layout: five text views, five
 * linear layouts and seven spinners under a RelativeLayout root. Either inflate method inflates
 * the layout and hands the resulting view to bind. bind looks up every required child by id and
 * only then calls the private constructor, so a constructed binding has all its fields set. If a
 * lookup finds nothing, bind builds a message naming the missing id's resource and passes it to
 * HtmlBuilder.fail. The fields are final, so nothing changes after construction.
 */
package com.prirovio.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.alquran.R;

import unnamed.HtmlBuilder;

public final class DialogSettingRepeaterBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed through getRoot; its type is why bind casts the
     * view it receives to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This and each public field below hold a view that bind found under the root; none is null,
     * because bind reaches the constructor only after all seventeen lookups succeed.
     */
    @NonNull
    public final AppCompatTextView infoEnd;

    @NonNull
    public final AppCompatTextView infoRepeatEachAll;

    @NonNull
    public final AppCompatTextView infoRepeatEachAya;

    @NonNull
    public final AppCompatTextView infoSpeedMurattal;

    @NonNull
    public final AppCompatTextView infoStart;

    @NonNull
    public final LinearLayout layoutEnd;

    @NonNull
    public final LinearLayout layoutRepeatAll;

    @NonNull
    public final LinearLayout layoutRepeatEachAya;

    @NonNull
    public final LinearLayout layoutSpeedMurattal;

    @NonNull
    public final LinearLayout layoutStart;

    @NonNull
    public final AppCompatSpinner spinnerAyaEnd;

    @NonNull
    public final AppCompatSpinner spinnerAyaStart;

    @NonNull
    public final AppCompatSpinner spinnerRepeatAll;

    @NonNull
    public final AppCompatSpinner spinnerRepeatEachAya;

    @NonNull
    public final AppCompatSpinner spinnerSpeedMurattal;

    @NonNull
    public final AppCompatSpinner spinnerSuraEnd;

    @NonNull
    public final AppCompatSpinner spinnerSuraStart;

    /**
     * Only stores the references it is given, with no lookups or checks of its own; the argument
     * order must match the call at the end of bind.
     */
    private DialogSettingRepeaterBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView infoEnd,
            @NonNull AppCompatTextView infoRepeatEachAll, @NonNull AppCompatTextView infoRepeatEachAya,
            @NonNull AppCompatTextView infoSpeedMurattal, @NonNull AppCompatTextView infoStart,
            @NonNull LinearLayout layoutEnd, @NonNull LinearLayout layoutRepeatAll,
            @NonNull LinearLayout layoutRepeatEachAya, @NonNull LinearLayout layoutSpeedMurattal,
            @NonNull LinearLayout layoutStart, @NonNull AppCompatSpinner spinnerAyaEnd,
            @NonNull AppCompatSpinner spinnerAyaStart, @NonNull AppCompatSpinner spinnerRepeatAll,
            @NonNull AppCompatSpinner spinnerRepeatEachAya, @NonNull AppCompatSpinner spinnerSpeedMurattal,
            @NonNull AppCompatSpinner spinnerSuraEnd, @NonNull AppCompatSpinner spinnerSuraStart) {
        this.rootView = rootView;
        this.infoEnd = infoEnd;
        this.infoRepeatEachAll = infoRepeatEachAll;
        this.infoRepeatEachAya = infoRepeatEachAya;
        this.infoSpeedMurattal = infoSpeedMurattal;
        this.infoStart = infoStart;
        this.layoutEnd = layoutEnd;
        this.layoutRepeatAll = layoutRepeatAll;
        this.layoutRepeatEachAya = layoutRepeatEachAya;
        this.layoutSpeedMurattal = layoutSpeedMurattal;
        this.layoutStart = layoutStart;
        this.spinnerAyaEnd = spinnerAyaEnd;
        this.spinnerAyaStart = spinnerAyaStart;
        this.spinnerRepeatAll = spinnerRepeatAll;
        this.spinnerRepeatEachAya = spinnerRepeatEachAya;
        this.spinnerSpeedMurattal = spinnerSpeedMurattal;
        this.spinnerSuraEnd = spinnerSuraEnd;
        this.spinnerSuraStart = spinnerSuraStart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingRepeaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingRepeaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // the parent without adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_setting_repeater, parent, false);
        // When attachToParent is true, parent must not be null, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingRepeaterBinding bind(@NonNull View rootView) {
        // id holds the view that was missing when the block is left early
        int id;
        missingId: {
            // id is set before each lookup, so after an early exit it names exactly the view that
            // was not found; for example, if only spinner_aya_end is absent, the ten lookups
            // before it succeed and the message names that spinner's id.
            id = R.id.infoEnd;
            AppCompatTextView infoEnd = ViewBindings.findChildViewById(rootView, id);
            if (infoEnd == null) {
                break missingId;
            }

            id = R.id.infoRepeatEachAll;
            AppCompatTextView infoRepeatEachAll = ViewBindings.findChildViewById(rootView, id);
            if (infoRepeatEachAll == null) {
                break missingId;
            }

            id = R.id.infoRepeatEachAya;
            AppCompatTextView infoRepeatEachAya = ViewBindings.findChildViewById(rootView, id);
            if (infoRepeatEachAya == null) {
                break missingId;
            }

            id = R.id.infoSpeedMurattal;
            AppCompatTextView infoSpeedMurattal = ViewBindings.findChildViewById(rootView, id);
            if (infoSpeedMurattal == null) {
                break missingId;
            }

            id = R.id.infoStart;
            AppCompatTextView infoStart = ViewBindings.findChildViewById(rootView, id);
            if (infoStart == null) {
                break missingId;
            }

            id = R.id.layoutEnd;
            LinearLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnd == null) {
                break missingId;
            }

            id = R.id.layoutRepeatAll;
            LinearLayout layoutRepeatAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeatAll == null) {
                break missingId;
            }

            id = R.id.layoutRepeatEachAya;
            LinearLayout layoutRepeatEachAya = ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeatEachAya == null) {
                break missingId;
            }

            id = R.id.layoutSpeedMurattal;
            LinearLayout layoutSpeedMurattal = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeedMurattal == null) {
                break missingId;
            }

            id = R.id.layoutStart;
            LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
            if (layoutStart == null) {
                break missingId;
            }

            id = R.id.spinner_aya_end;
            AppCompatSpinner spinnerAyaEnd = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAyaEnd == null) {
                break missingId;
            }

            id = R.id.spinner_aya_start;
            AppCompatSpinner spinnerAyaStart = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAyaStart == null) {
                break missingId;
            }

            id = R.id.spinner_repeat_all;
            AppCompatSpinner spinnerRepeatAll = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRepeatAll == null) {
                break missingId;
            }

            id = R.id.spinner_repeat_each_aya;
            AppCompatSpinner spinnerRepeatEachAya = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRepeatEachAya == null) {
                break missingId;
            }

            id = R.id.spinner_speed_murattal;
            AppCompatSpinner spinnerSpeedMurattal = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSpeedMurattal == null) {
                break missingId;
            }

            id = R.id.spinner_sura_end;
            AppCompatSpinner spinnerSuraEnd = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSuraEnd == null) {
                break missingId;
            }

            id = R.id.spinner_sura_start;
            AppCompatSpinner spinnerSuraStart = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSuraStart == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the cast throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new DialogSettingRepeaterBinding((RelativeLayout) rootView, infoEnd, infoRepeatEachAll,
                    infoRepeatEachAya, infoSpeedMurattal, infoStart, layoutEnd, layoutRepeatAll,
                    layoutRepeatEachAya, layoutSpeedMurattal, layoutStart, spinnerAyaEnd, spinnerAyaStart,
                    spinnerRepeatAll, spinnerRepeatEachAya, spinnerSpeedMurattal, spinnerSuraEnd, spinnerSuraStart);
        }
        // getResourceName turns the numeric id into its full name, with package, type and entry,
        // so the message shows which id is missing; null is returned after the call.
        HtmlBuilder.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
