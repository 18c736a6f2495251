/*
 * Hit-tests touches against the end compound drawable of the sura field and clears the text when
 * the finger lifts over it. Returning false in every other case lets the field's normal touch
 * handling run.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.prirovio.alquran.ActivityBase;

/**
 * Clears the sura field when the clear icon at its end is tapped; other touches go on as usual.
 */
public final class ClearTextTouchListener implements View.OnTouchListener {
    public final ActivityBase activity;
    public final AppCompatAutoCompleteTextView input;

    public ClearTextTouchListener(ActivityBase activity, AppCompatAutoCompleteTextView input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Index 2 of the relative drawables is the end slot: the right edge in LTR, the left edge
        // in RTL.
        Drawable clear = input.getCompoundDrawablesRelative()[2];
        if (clear == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        boolean rtl = input.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int iconWidth = clear.getBounds().width() + input.getPaddingEnd();
        // The icon zone is the icon width plus the end padding, measured from the end edge. With
        // width 400, icon 48 and padding 16, LTR counts x ≥ 336 and RTL counts x ≤ 64.
        boolean onIcon = rtl ? event.getX() <= iconWidth : event.getX() >= input.getWidth() - iconWidth;
        if (!onIcon) {
            return false;
        }
        input.setText("");
        // Consuming the lift keeps the field from also treating it as an ordinary tap.
        return true;
    }
}
