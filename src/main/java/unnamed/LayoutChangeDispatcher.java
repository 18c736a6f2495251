/*
 * Forwards a view layout change, with all nine position values unchanged, to a static handler
 * chosen by kind: kind 0 to CarouselLayoutManager with the owner cast to a carousel layout
 * manager, any other kind to NavigationBarItemView with the owner cast to an item view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int k = kind;
        Object o = owner;
        switch (k) {
            case 0: CarouselLayoutManager.b((CarouselLayoutManager) o, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom); break;
            default: NavigationBarItemView.a((NavigationBarItemView) o, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom); break;
        }
    }

    public LayoutChangeDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
