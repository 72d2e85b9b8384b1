/*
 * Deferred task that makes the playlist search fragment load its next page when kind is 9; for any
 * other kind run does nothing.
 */
package androidx.appcompat.widget;

import app.search.SearchPlaylistFragment;

/**
 * Runnable of the app; kind selects the branch (9: the playlist search loads its next page; 4: the
 * analytics tracking start for an app id, which has nothing to start here).
 */
public final class s1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public s1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 9 casts target, so other kinds never touch the object they carry.
        if (kind == 9) {
            ((SearchPlaylistFragment) target).loadPlaylists();
        }
    }
}
