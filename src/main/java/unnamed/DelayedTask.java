/*
 * Wraps single bookmark-fragment steps as Runnables so they can be posted to a handler or run on
 * the UI thread.
 */
package unnamed;

import com.prirovio.alquran.FragmentBookmark;

/**
 * Bookmark tab steps run on the UI thread: kind 0 shows the progress dialog, kind 1 dismisses it,
 * kind 2 ends a sign-in that is still running when the login timeout fires.
 */
public final class DelayedTask implements Runnable {
    public final FragmentBookmark fragment;
    public final int kind;

    public DelayedTask(FragmentBookmark fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.showProgress();
                return;
            case 1:
                fragment.dismissProgress();
                return;
            // The timeout acts only while the flag is still set. If BookmarkResultRunnable has
            // already cleared it, the finished sign-in is left alone.
            default:
                if (fragment.syncInProgress) {
                    fragment.syncInProgress = false;
                    fragment.dismissProgress();
                }
        }
    }
}
