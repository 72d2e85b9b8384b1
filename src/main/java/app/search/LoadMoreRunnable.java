/*
 * Runnable that calls loadAlbums on the album search fragment it holds, so loading the next page
 * can be posted and run later.
 */
package app.search;

/**
 * Loads the next page of the album search.
 */
public final class LoadMoreRunnable implements Runnable {
    public final AlbumSearchFragment fragment;

    public LoadMoreRunnable(AlbumSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadAlbums();
    }
}
