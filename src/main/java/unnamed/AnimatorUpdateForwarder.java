/*
 * Relays each ValueAnimator frame to one of four static handlers, chosen by the kind set at
 * construction. Before each call, the two stored objects are cast to the types that handler
 * expects. A kind that does not match its objects therefore fails with ClassCastException on the
 * first frame, not at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    /**
     * owner is always passed as the handler's first argument and other as its second.
     */
    public final Object owner;
    public final Object other;

    public AnimatorUpdateForwarder(int kind, Object owner, Object other) {
        this.kind = kind;
        this.owner = owner;
        this.other = other;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object other = this.other;
        Object owner = this.owner;
        // Kinds 0, 1 and 2 are matched explicitly. Any other kind, negative ones included, reaches
        // the ViewPropertyAnimatorCompat branch, where owner must be a
        // ViewPropertyAnimatorUpdateListener and other a View.
        switch (kind) {
            case 0:
                AppBarLayout.a((AppBarLayout) owner, (MaterialShapeDrawable) other, valueAnimator);
                return;
            case 1:
                DeterminateDrawable.a((DeterminateDrawable) owner, (BaseProgressIndicatorSpec) other, valueAnimator);
                return;
            case 2:
                ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) owner, (Rect) other, valueAnimator);
                return;
            default:
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) owner, (View) other, valueAnimator);
                return;
        }
    }
}
