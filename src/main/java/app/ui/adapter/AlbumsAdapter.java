/*
 * Supplies album names and cover strings to GridAdapter, which does the layout, image loading and
 * name filtering. The online flag decides whether each cover is loaded as a url or parsed into a
 * Uri.
 */
package app.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

import model.AlbumItem;

/**
 * Album grid: online albums (image urls) or device albums (album art uris).
 */
public final class AlbumsAdapter extends GridAdapter<AlbumItem> {

    public AlbumsAdapter(Context context, ArrayList<AlbumItem> items, boolean online) {
        super(context, items, online);
    }

    /**
     * Indexes the shown list, so after a filter the position refers to the filtered albums.
     */
    public AlbumItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public String name(AlbumItem item) {
        return item.name;
    }

    @Override
    public String image(AlbumItem item) {
        return item.cover;
    }

    public final class AlbumsFilter extends NameFilter {
    }
}
