/*
 * Adapts platform WebView value callbacks to a prerender operation callback, chosen by type. Types
 * 0 and 2 take a Void value and go to c and b; type 1 and any other value take a Throwable and go
 * to a and d.
 */
package unnamed;

import android.webkit.ValueCallback;

import androidx.webkit.PrerenderOperationCallback;
import androidx.webkit.internal.WebViewProviderAdapter;

public final class WebViewValueCallback implements ValueCallback<Object> {
    public final int type;
    public final PrerenderOperationCallback callback;

    public WebViewValueCallback(PrerenderOperationCallback prerenderOperationCallback, int i7) {
        this.type = i7;
        this.callback = prerenderOperationCallback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The value is cast to suit the branch, so a mismatched value throws ClassCastException.
        switch (this.type) {
            case 0:
                WebViewProviderAdapter.c(this.callback, (Void) obj);
                return;
            case 1:
                WebViewProviderAdapter.a(this.callback, (Throwable) obj);
                return;
            case 2:
                WebViewProviderAdapter.b(this.callback, (Void) obj);
                return;
            default:
                WebViewProviderAdapter.d(this.callback, (Throwable) obj);
                return;
        }
    }
}
