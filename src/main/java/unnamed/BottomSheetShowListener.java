/*
 * Runs once the sheet dialog is shown, when the sheet view has been measured, so its real height
 * can be used as the peek height before expanding.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens the aya action sheet fully expanded, tall enough for all its rows.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetBehavior<View> behavior;
    public final View sheetView;

    public BottomSheetShowListener(BottomSheetBehavior<View> behavior, View sheetView) {
        this.behavior = behavior;
        this.sheetView = sheetView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A peek height equal to the full height means even the collapsed state shows every row.
        behavior.setPeekHeight(sheetView.getHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
