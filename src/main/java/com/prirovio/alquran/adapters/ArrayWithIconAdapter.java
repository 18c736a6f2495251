/*
 * Adapts a string array into list rows that show each label with an icon at its start, using the
 * dialog_with_icon layout. icons and items are matched by index.
 */
package com.prirovio.alquran.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirovio.alquran.R;

/**
 * Rows of a dialog list: each label with its icon at the start (dialog_with_icon).
 */
public class ArrayWithIconAdapter extends ArrayAdapter<String> {
    /**
     * Must hold one non-null drawable resource id per item, because getView reads icons[position]
     * and unboxes it.
     */
    public final Integer[] icons;

    public ArrayWithIconAdapter(Context context, String[] items, Integer[] icons) {
        super(context, R.layout.dialog_with_icon, items);
        this.icons = icons;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The layout's root view must be a text view, as both fresh and reused rows are cast to
        // AppCompatTextView.
        AppCompatTextView view = (AppCompatTextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.dialog_with_icon, parent, false));
        view.setText(getItem(position));
        // The relative variant puts the icon at the start side, so it moves to the right in
        // right-to-left locales; 0 leaves the other sides empty.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[position], 0, 0, 0);
        return view;
    }
}
