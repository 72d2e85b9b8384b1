/*
 * Shows playlists with their names and thumb images through GridAdapter in online mode, so each
 * thumb string is loaded as a url; filtering matches names.
 */
package app.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.model.Playlist2;

public final class PlaylistAdapter extends GridAdapter<Playlist2> {

    public PlaylistAdapter(Context context, ArrayList<Playlist2> items) {
        super(context, items, true);
    }

    @Override
    public String name(Playlist2 item) {
        return item.name;
    }

    @Override
    public String image(Playlist2 item) {
        return item.thumb;
    }

    public final class PlaylistFilter extends NameFilter {
    }
}
