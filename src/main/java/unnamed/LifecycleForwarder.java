/*
 * Lifecycle observer that forwards each state change, with its owner and event, to a static
 * handler chosen by kind. Kind 0 passes a LifecycleController and a coroutine Job, and any other
 * value passes a MenuHostHelper and a MenuProvider.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

public final class LifecycleForwarder implements LifecycleEventObserver {
    public final Object host;
    public final Object payload;
    public final int kind;

    /**
     * kind comes first and host before payload. The casts in onStateChanged require host and
     * payload to match the kind.
     */
    public LifecycleForwarder(
            final int kind,
            final Object      host,
            final Object      payload
    ) {
        this.kind    = kind;
        this.host    = host;
        this.payload = payload;
    }

    @Override
    public final void onStateChanged(
            final LifecycleOwner owner,
            final Lifecycle.Event event
    ) {
        switch (this.kind) {
            case 0:
                LifecycleController.a((LifecycleController) this.host, (Job) this.payload, owner, event);
                break;
            default:
                MenuHostHelper.b((MenuHostHelper) this.host, (MenuProvider) this.payload, owner, event);
                break;
        }
    }
}
