/*
 * Runs one deferred action on a stored target, picked by kind, casting the target to the type that
 * action needs. Actions include requesting focus on an EditText, disconnecting an
 * HttpURLConnection, calling static helpers on TextInputLayout, ViewKt and WebViewCompat, handing
 * a new task to a WorkInitializer, and calling a method on one of several other types. A target of
 * the wrong type for its kind fails with ClassCastException when run.
 */
package unnamed;

import dramerex.ay1;
import dramerex.fr1;
import dramerex.gc2;
import dramerex.hd3;
import dramerex.kf3;
import dramerex.xq0;

import android.widget.EditText;

import androidx.core.view.ViewKt;
import androidx.webkit.WebViewCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.textfield.TextInputLayout;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.TTAppEventLogger;

import java.net.HttpURLConnection;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class DispatchRunnable implements Runnable {
    /**
     * Values above 11 all go to the xq0 branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        int k = kind;
        Object o = target;
        switch (k) {
            case 0: ((EditText) o).requestFocus(); break;
            case 1: {
                TTAppEventLogger logger = (TTAppEventLogger) o;
                ScheduledExecutorService executor = TTAppEventLogger.b;
                logger.getClass();
                // always ends in a NullPointerException
                try {
                    throw null;
                } catch (Throwable e) {
                    try {
                        throw null;
                    } finally {
                        AtomicBoolean flag = TikTokBusinessSdk.a;
                    }
                }
            }
            case 2: TextInputLayout.a((TextInputLayout) o); break;
            case 3: ViewKt.a((Function0) o); break;
            case 4: WebViewCompat.a((WebViewCompat.WebViewStartUpCallback) o); break;
            case 5: {
                WorkInitializer initializer = (WorkInitializer) o;
                // The new InitializerTask wraps the same initializer, with kind 17 selecting its
                // action.
                initializer.d.b(new InitializerTask(initializer, 17));
                break;
            }
            case 6: ((ay1) o).c(); break;
            case 7: ((HttpURLConnection) o).disconnect(); break;
            case 8: fr1.a((fr1) o); break;
            case 9: ((gc2) o).c(); break;
            case 10: ((hd3) o).a(); break;
            case 11: ((kf3) o).d(); break;
            default: ((xq0) o).b(); break;
        }
    }

    /**
     * Constructor order is target then kind; both are final, so each run repeats the same action.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
