/*
 * Deferred task that makes an album list fragment load its next page; run ignores kind and always
 * casts target to AlbumListFragment.
 */
package androidx.appcompat.widget;

import app.ui.AlbumListFragment;

/**
 * Runnable of the app; kind selects the branch (6: the album list loads its next page).
 */
public final class o1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AlbumListFragment) target).loadAlbums();
    }
}
