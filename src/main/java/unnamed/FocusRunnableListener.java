/*
 * Adapts any Runnable to focus changes. The task runs on both gain and loss, so it must check the
 * focus state itself if that matters.
 */
package unnamed;

import android.view.View;

/**
 * Runs the given task whenever the view gains or loses focus.
 */
public final class FocusRunnableListener implements View.OnFocusChangeListener {
    public final Runnable task;
    public final int kind;

    public FocusRunnableListener(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        task.run();
    }
}
