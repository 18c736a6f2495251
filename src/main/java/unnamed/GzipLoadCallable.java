/*
 * Runs GzipBaseData.extractData on the stored context. It then posts a ScrollToViewTask built with
 * code 5, the progress dialog and the HomeActivityRunnable callback onto GzipBaseData.handler, and
 * returns the extraction result. The executor service passed in is shut down when the call ends,
 * whether it succeeds or throws.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.prirovio.alquran.utils.GzipBaseData;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Callable whose behaviour is picked by kind; only kind 0 (data extraction) is served.
 */
public final class GzipLoadCallable implements Callable
{
    public final int kind;
    public final Object context;
    public final Object dialog;
    public final Object callback;
    public final Object service;
    
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
    	        try {
    	            // If extraction throws, nothing is posted, but the finally block still shuts
    	            // the executor down.
    	            final boolean loaded = GzipBaseData.extractData((Context)this.context);
    	            // Posting comes after extraction finishes, so the task runs on the handler's
    	            // thread only once the data step is complete, whatever its result.
    	            GzipBaseData.handler.post(new ScrollToViewTask((Context)this.context, 5, (ProgressDialog)this.dialog, (HomeActivityRunnable)this.callback));
    	            // The boolean is boxed, since call returns Object.
    	            return loaded;
    	        }
    	        finally {
    	            ((ExecutorService)this.service).shutdown();
    	        }
            }
            default: {
            	// Every kind other than 0 throws, and nothing is shut down on this path.
            	throw new IllegalArgumentException("kind " + this.kind);
            }
        }
    }
    
    public GzipLoadCallable(final Object context, final Object dialog, final Object callback, final Object service, final int kind) {
        this.kind = kind;
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
        this.service = service;
    }
}
