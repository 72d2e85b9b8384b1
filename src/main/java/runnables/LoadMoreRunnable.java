/*
 * Marks the all-songs fragment as refreshing and calls loadSongs, for any kind. target must be an
 * OnlineSongsFragment or the cast throws.
 */
package runnables;

import app.ui.OnlineSongsFragment;

/**
 * Runnable of the app; kind selects the branch (10: the all-songs list loads its next page, which
 * is appended to the shown list).
 */
public final class LoadMoreRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LoadMoreRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        OnlineSongsFragment fragment = (OnlineSongsFragment) target;
        // Set before loadSongs, so the flag is already true while that call runs.
        fragment.refreshing = Boolean.TRUE;
        fragment.loadSongs();
    }
}
