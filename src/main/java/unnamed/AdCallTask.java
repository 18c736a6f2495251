/*
 * Packages a call on a kv2 object with its context, name, view and activity so it can run later
 * through the Callable interface, for example on an executor. All arguments are fixed when the
 * task is built, and the type code picks which of two kv2 methods call runs.
 */
package unnamed;

import dramerex.gf3;
import dramerex.kv2;
import dramerex.xd1;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

public final class AdCallTask implements Callable {
    public final int type;
    public final kv2 task;
    public final Context context;
    public final String name;
    public final View view;
    public final Activity activity;

    public AdCallTask(kv2 task, Context context, String str, View view, Activity activity, int i7) {
        this.type = i7;
        this.task = task;
        this.context = context;
        this.name = str;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final Object call() throws gf3, xd1 {
        int i7 = this.type;
        Activity activity = this.activity;
        View view = this.view;
        String str = this.name;
        Context context = this.context;
        kv2 task = this.task;
        // Type 0 calls e; any other value, not only 1, falls through to f.
        switch (i7) {
            case 0:
                return task.e(context, str, view, activity);
            default:
                return task.f(context, str, view, activity);
        }
    }
}
