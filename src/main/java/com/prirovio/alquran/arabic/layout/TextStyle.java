/*
 * Holds the text attributes a custom text view needs before it builds a Layout. A view creates one
 * and fills it from XML through readAttributes. It later turns the stored gravity into a
 * Layout.Alignment with getLayoutAlignment. The fields are public and carry no change tracking;
 * only setGravity reports whether anything changed.
 */
package com.prirovio.alquran.arabic.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.prirovio.alquran.R;

public class TextStyle {
    public CharSequence text;
    public int textAppearance;
    /**
     * The value -1 marks gravity as never set, so the first setGravity call with any other value
     * reports a change.
     */
    public int gravity = -1;
    public int maxWidth;
    public int maxLines;
    /**
     * Holds the raw android:ellipsize enum value, which is 0 when the attribute is not given.
     */
    public int ellipsize;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    public int textSize;
    public ColorStateList textColor;

    /**
     * Defaults: unbounded width and line count, line spacing 1.0, text size 20.
     */
    public TextStyle() {
        this.lineSpacingMultiplier = 1.0f;
        this.maxWidth = Integer.MAX_VALUE;
        this.maxLines = Integer.MAX_VALUE;
        this.textSize = 20;
    }

    /** Reads the view's android:text, textColor, textSize, gravity, maxWidth, maxLines, ellipsize and line spacing. */
    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A negative defStyleAttr or defStyleRes is clamped to 0, meaning no default style.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextStyle, Math.max(defStyleAttr, 0), Math.max(defStyleRes, 0));
        text = a.getText(R.styleable.TextStyle_android_text);
        textColor = a.getColorStateList(R.styleable.TextStyle_android_textColor);
        if (textColor == null) textColor = ColorStateList.valueOf(Color.BLACK);
        // Each attribute falls back to the current field value, so constructor defaults survive
        // when the attribute is absent.
        textSize = a.getDimensionPixelSize(R.styleable.TextStyle_android_textSize, textSize);
        setGravity(a.getInt(R.styleable.TextStyle_android_gravity, Gravity.TOP | Gravity.START));
        maxWidth = a.getDimensionPixelSize(R.styleable.TextStyle_android_maxWidth, maxWidth);
        maxLines = a.getInt(R.styleable.TextStyle_android_maxLines, maxLines);
        ellipsize = a.getInt(R.styleable.TextStyle_android_ellipsize, ellipsize);
        // Unlike the others, extra spacing falls back to 0 rather than to the current field value,
        // and it is read as whole pixels.
        lineSpacingExtra = a.getDimensionPixelSize(R.styleable.TextStyle_android_lineSpacingExtra, 0);
        lineSpacingMultiplier = a.getFloat(R.styleable.TextStyle_android_lineSpacingMultiplier, lineSpacingMultiplier);
        a.recycle();
    }

    public int getGravity() {
        return gravity;
    }

    /** Missing horizontal or vertical parts default to start and top; true when the gravity changed. */
    public boolean setGravity(int gravity) {
        // Example: CENTER_VERTICAL alone becomes CENTER_VERTICAL | START, while CENTER already has
        // both parts and stays as it is.
        if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) gravity |= Gravity.START;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) gravity |= Gravity.TOP;
        if (gravity == this.gravity) return false;
        this.gravity = gravity;
        return true;
    }

    public static Layout.Alignment getLayoutAlignment(View view, int gravity) {
        // Relative START and END are resolved against the view's layout direction before the
        // horizontal bits are compared.
        int horizontal = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) return Layout.Alignment.ALIGN_CENTER;
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Right gravity in LTR, or left gravity in RTL, gives OPPOSITE. Example: START in RTL
        // resolves to RIGHT; RIGHT with rtl true compares true != true, which is false, so the
        // result is NORMAL.
        return (horizontal == Gravity.RIGHT) != rtl ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
    }
}
