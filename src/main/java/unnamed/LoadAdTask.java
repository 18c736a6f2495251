/*
 * Defers a call on a kv2 handler as a Runnable. The constructor captures a map, context, view,
 * activity, string and kind. run() later passes those five values unchanged to the handler's b
 * method for kind 0, or to its a method for any other kind.
 */
package unnamed;

import dramerex.kv2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public final class LoadAdTask implements Runnable {
    // Selects which handler method runs.
    public final int kind;
    public final kv2 handler;
    public final HashMap params;
    public final Context context;
    public final View view;
    public final Activity activity;
    public final String text;

    public LoadAdTask(kv2 handler, HashMap hashMap, Context context, View view, Activity activity, String str, int i) {
        this.kind = i;
        this.handler = handler;
        this.params = hashMap;
        this.context = context;
        this.view = view;
        this.activity = activity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 1 and every other nonzero value take the default branch.
        switch (this.kind) {
            case 0:
                this.handler.b(this.params, this.context, this.view, this.activity, this.text);
                return;
            default:
                this.handler.a(this.params, this.context, this.view, this.activity, this.text);
                return;
        }
    }
}
