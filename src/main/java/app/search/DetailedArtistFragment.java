package app.search;

import app.network.ApiRequest;

/**
 * The songs of one artist.
 */
public class DetailedArtistFragment extends SongsFragment {
    public final String id;
    public final String name;

    public DetailedArtistFragment(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public ApiRequest request(int page) {
        return apiClient.buildRequest("artist_name_songs", page, "", "", name, "", "", "", "", "", "", "", "", "", null);
    }

    @Override
    public String source() {
        return "artist" + id;
    }
}
