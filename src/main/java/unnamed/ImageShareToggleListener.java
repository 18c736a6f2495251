/*
 * Reacts to checked-state changes on the image-share detail screen. Depending on the kind, it
 * writes the new state into one of the activity's display flags and redraws its text views, or it
 * shows or hides the badge. The activity owns all the state, and the listener passes the boolean
 * through to it.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.prirovio.alquran.ActivityImageShareDetail;

/**
 * One listener class serves several toggles; kind fixes which field or view each instance drives.
 * Kinds 0 to 4 require an ActivityImageShareDetail target; other kinds do nothing.
 */
public final class ImageShareToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which option the toggle controls.
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so any Activity fits, but kinds 0 to 4 downcast it, so any other
     * class throws ClassCastException on the first change.
     */
    public final KeyEvent.Callback target;

    public ImageShareToggleListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                ActivityImageShareDetail activityImageShareDetail = (ActivityImageShareDetail) callback;
                activityImageShareDetail.showTranslation = isChecked;
                // A flag has no visible effect until updateTextViews redraws from it, so every
                // case that sets a flag calls it right after the assignment.
                activityImageShareDetail.updateTextViews();
                return;
            case 1:
                ActivityImageShareDetail activityImageShareDetail2 = (ActivityImageShareDetail) callback;
                activityImageShareDetail2.showLatin = isChecked;
                activityImageShareDetail2.updateTextViews();
                return;
            case 2:
                ActivityImageShareDetail activityImageShareDetail3 = (ActivityImageShareDetail) callback;
                activityImageShareDetail3.showTajweed = isChecked;
                activityImageShareDetail3.updateTextViews();
                return;
            case 3:
                ActivityImageShareDetail activityImageShareDetail4 = (ActivityImageShareDetail) callback;
                // 0 and 8 are View.VISIBLE and View.GONE, and GONE also releases the badge's
                // layout space. No text redraw follows because no flag changes.
                if (isChecked) {
                    activityImageShareDetail4.badgeImage.setVisibility(0);
                    activityImageShareDetail4.badgeDomainText.setVisibility(0);
                    return;
                } else {
                    activityImageShareDetail4.badgeImage.setVisibility(8);
                    activityImageShareDetail4.badgeDomainText.setVisibility(8);
                    return;
                }
            case 4:
                ActivityImageShareDetail activityImageShareDetail5 = (ActivityImageShareDetail) callback;
                activityImageShareDetail5.showArabic = isChecked;
                // The tajweed checkbox's enabled state follows isChecked on every change, while
                // showTajweed itself is left unchanged.
                activityImageShareDetail5.tajweedCheckBox.setEnabled(isChecked);
                activityImageShareDetail5.updateTextViews();
                return;
        }
    }
}
