/*
 * A text view for an aya's Arabic text; it only forwards the three standard view constructors to
 * AppCompatTextView and adds no behaviour of its own.
 */
package com.prirovio.alquran.arabic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The Arabic text of an aya (reader rows and the share image).
 */
public class TextViewArabic extends AppCompatTextView {
    public TextViewArabic(Context context) {
        super(context);
    }

    public TextViewArabic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewArabic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
