/*
 * Defers a call on a gv2 object so that it can run as a Callable, for example on an executor. The
 * constructor captures the target and four arguments. call() passes them unchanged to method d
 * when kind is 0, or to method c for any other kind, and returns that method's result as an
 * Object.
 */
package unnamed;

import dramerex.gv2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

public final class AdRequestCallable implements Callable {
    public final gv2  adRequest;
    public final Context   context;
    public final String    adUnitId;
    public final View      view;
    public final Activity  activity;
    /**
     * Decides which method call() forwards to. Only 0 is tested, so every other value, including
     * negative ones, takes the c branch.
     */
    public final int       kind;

    public AdRequestCallable(
            final gv2  adRequest,
            final Context   context,
            final String    adUnitId,
            final View      view,
            final Activity  activity,
            final int       kind
    ) {
        this.kind      = kind;
        this.adRequest = adRequest;
        this.context   = context;
        this.adUnitId  = adUnitId;
        this.view      = view;
        this.activity  = activity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.adRequest.d(
                        this.context,
                        this.adUnitId,
                        this.view,
                        this.activity
                );
            default:
                return this.adRequest.c(
                        this.context,
                        this.adUnitId,
                        this.view,
                        this.activity
                );
        }
    }
}
