/*
 * Touch listener that forwards each event to the target given at construction, with caseId
 * choosing the cast and the handler. 0 goes to DragStartHelper.onTouch, 1 to SearchView.i, 2 to
 * jz.a and any other value to tpx.e. The handler's boolean is returned as whether the event was
 * consumed.
 */
package unnamed;

import dramerex.jq2;
import dramerex.jz;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import com.bytedance.sdk.openadsdk.common.tpx;
import com.google.android.material.search.SearchView;

public final class TouchListenerDispatcher implements View.OnTouchListener {
    public final int caseId;
    public final Object target;

    public TouchListenerDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A switch matches on value, not position, so listing default before cases 0 and 1 changes
        // nothing.
        switch (this.caseId) {
            case 2:
                return jz.a((jq2) this.target, view, motionEvent);
            default:
                return tpx.e((tpx) this.target, view, motionEvent);
            case 0:
                return ((DragStartHelper) this.target).onTouch(view, motionEvent);
            case 1:
                return SearchView.i((SearchView) this.target, view, motionEvent);
        }
    }
}
