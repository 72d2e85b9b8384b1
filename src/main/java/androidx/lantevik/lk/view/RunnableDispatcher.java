/*
 * Posted task that holds an int selector c and a target d. The switch has only a default branch,
 * so every instance makes the clear-text icon animate toward its current visibility.
 */
package androidx.lantevik.lk.view;

import app.ui2.ClearTextEndIconDelegate;

/**
 * Posted task: kind selects the branch, target is the object that branch casts.
 */
public final class RunnableDispatcher implements Runnable {
    public final int c;
    public final Object d;

    public RunnableDispatcher(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (c) {
            default:
                // kind 4: after a focus change the clear-text icon follows the new state
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) d;
                // shouldShowClearIcon is read when the task runs, not when it is posted, so the
                // icon follows the state at that later moment.
                delegate.animateIcon(delegate.shouldShowClearIcon());
                return;
        }
    }
}
