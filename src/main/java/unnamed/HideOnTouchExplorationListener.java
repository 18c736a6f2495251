/*
 * Forwards changes in accessibility touch-exploration state to one of two Material hide-on-scroll
 * behaviors, together with the view that behavior manages. For type 0 the behavior is cast to
 * HideBottomViewOnScrollBehavior; for any other type it is cast to HideViewOnScrollBehavior. The
 * new enabled state is then passed to that class's static a method.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int type;
    /**
     * Typed as the shared CoordinatorLayout.Behavior base, so the cast in the callback depends on
     * the subclass agreeing with type.
     */
    public final CoordinatorLayout.Behavior behavior;
    public final View view;

    public HideOnTouchExplorationListener(CoordinatorLayout.Behavior behavior, View view, int i) {
        this.type = i;
        this.behavior = behavior;
        this.view = view;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (this.type) {
            case 0:
                HideBottomViewOnScrollBehavior.a((HideBottomViewOnScrollBehavior) this.behavior, this.view, enabled);
                return;
            default:
                HideViewOnScrollBehavior.a((HideViewOnScrollBehavior) this.behavior, this.view, enabled);
                return;
        }
    }
}
