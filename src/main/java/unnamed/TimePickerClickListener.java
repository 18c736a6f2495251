/*
 * Routes a click to one of two static MaterialTimePicker handlers, passing the picker and the
 * clicked view. Type 0 calls c; any other type calls d.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int type;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker picker, int i) {
        this.type = i;
        this.picker = picker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MaterialTimePicker.c(this.picker, view);
                return;
            default:
                MaterialTimePicker.d(this.picker, view);
                return;
        }
    }
}
