/*
 * Feeds artist names and image urls into GridAdapter, always in online mode, so every image string
 * is loaded as a url. Filtering uses GridAdapter's name match.
 */
package app.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.item.Artist;

public final class ArtistAdapter extends GridAdapter<Artist> {

    public ArtistAdapter(Context context, ArrayList<Artist> items) {
        super(context, items, true);
    }

    @Override
    public String name(Artist item) {
        return item.name;
    }

    @Override
    public String image(Artist item) {
        return item.image;
    }

    public final class ArtistFilter extends NameFilter {
    }
}
