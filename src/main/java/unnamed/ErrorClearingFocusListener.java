/*
 * Focus listener that removes the error shown on an AppCompatEditText once that field gains focus,
 * so a shown error disappears when the user returns to the field. Losing focus leaves the error in
 * place. Both kinds behave the same way.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.prirovio.alquran.ActivityBase;

public final class ErrorClearingFocusListener implements View.OnFocusChangeListener {
    public final AppCompatEditText textField;
    public final int          kind;

    public ErrorClearingFocusListener(
            final AppCompatEditText textField,
            final int               kind
    ) {
        this.kind      = kind;
        this.textField = textField;
    }

    @Override
    public final void onFocusChange(
            final View    view,
            final boolean hasFocus
    ) {
        switch (this.kind) {
            case 0:
                {
                    int defaultIndex = ActivityBase.defaultIndex;
                    // setError(null) clears both the error message and its icon.
                    if (hasFocus) {
                        this.textField.setError(null);
                    }
                    return;
                }
            default:
                {
                    int defaultIndex = ActivityBase.defaultIndex;
                    if (hasFocus) {
                        this.textField.setError(null);
                    }
                    return;
                }
        }
    }
}
