/*
 * A text view for one word-by-word cell that forwards the standard constructors to
 * AppCompatTextView and keeps the Context it was given.
 */
package com.prirovio.alquran.arabic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The Arabic word of a word-by-word cell.
 */
public class TextViewArabicWord extends AppCompatTextView {
    /**
     * Every constructor sets this, so it holds the Context passed at construction.
     */
    public Context context;

    public TextViewArabicWord(Context context) {
        super(context);
        this.context = context;
    }

    public TextViewArabicWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TextViewArabicWord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
