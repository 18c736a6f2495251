/*
 * When the dialog is shown, sizes the bottom-sheet container to a fixed height, gives the content
 * view a surface-colored background with rounded top corners, and opens the sheet fully. The work
 * happens in onShow because only then is the view attached to the container whose layout params
 * and behavior are changed.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.elevation.ElevationOverlayProvider;

public final class TranslationSheetShowListener implements DialogInterface.OnShowListener {
    public final ActivityQuran activity;
    public final int height;
    public final View view;

    public TranslationSheetShowListener(ActivityQuran activity, View view, int height) {
        this.activity = activity;
        this.view = view;
        this.height = height;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        View view = this.view;
        // The view's parent must be the sheet container with a BottomSheetBehavior;
        // BottomSheetBehavior.from throws IllegalArgumentException otherwise.
        View parentView = (View) view.getParent();
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        int i = this.height;
        layoutParams.height = i;
        parentView.setLayoutParams(layoutParams);
        ActivityQuran activityQuran = this.activity;
        // The background color is composited from the container's elevation, so it matches the
        // sheet's height above the surface.
        float elevation = ViewCompat.getElevation(parentView);
        ElevationOverlayProvider elevationOverlayProvider = new ElevationOverlayProvider(activityQuran);
        int compositeOverlayWithThemeSurfaceColorIfNeeded = elevationOverlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(elevation);
        float dimension = activityQuran.getResources().getDimension(R.dimen.dialogCornerRadius);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(compositeOverlayWithThemeSurfaceColorIfNeeded);
        // Radii come in x,y pairs for top-left, top-right, bottom-right, bottom-left, so only the
        // top corners round; with a 16 px dimen the array is 16,16,16,16,0,0,0,0.
        gradientDrawable.setCornerRadii(new float[]{dimension, dimension, dimension, dimension, 0.0f, 0.0f, 0.0f, 0.0f});
        view.setBackground(gradientDrawable);
        // The container is made transparent so its own fill does not show behind the view's
        // rounded corners.
        parentView.setBackgroundColor(0);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parentView);
        // Peek equals the full height and state 3 is STATE_EXPANDED, so the sheet opens at the
        // height set above.
        behavior.setPeekHeight(i);
        behavior.setState(3);
    }
}
