/*
 * Base of the list loaders: a subclass supplies parse for one item and the callbacks,
 * doInBackground runs the request off the UI thread and fills items, code and message, and
 * onPostExecute reads them on the UI thread. The static builders map response keys to model
 * objects and are shared by subclasses, with section() combining them for mixed home and search
 * sections. An AsyncTask runs only once, so each page needs a new task.
 */
package app.task;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.ads3.ApiClient;
import app.item.Artist;
import app.item.Artist2;
import app.model.Banner;
import app.model.Playlist2;
import app.network.ApiRequest;
import model.AlbumItem;
import model.Category;
import model.Song;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one request and splits the root array into items and the status entry. The result string
 * is "1" when the response parsed and "0" on any exception.
 */
public abstract class ListTask<T> extends AsyncTask<String, String, String> {

    public final ApiRequest params;
    /**
     * Set from the entry that carries "success": "-1" means unauthorized.
     */
    public String code = "1", message = "";
    /**
     * Items parsed before an exception stay in the list even though the result is "0".
     */
    public final ArrayList<T> items = new ArrayList<>();

    public ListTask(ApiRequest params) {
        this.params = params;
    }

    public abstract T parse(JSONObject c) throws JSONException;

    @Override
    public final String doInBackground(String... strings) {
        try {
            JSONArray jsonArray = new JSONObject(ApiClient.request(params)).getJSONArray(ApiClient.ROOT);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject c = jsonArray.getJSONObject(i);
                // Status entries may sit anywhere in the array; every other entry goes to parse,
                // so a status entry is never added as an item.
                if (c.has("success")) {
                    code = c.getString("success");
                    message = c.optString("MSG");
                } else {
                    items.add(parse(c));
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static Song song(JSONObject c) throws JSONException {
        // getString makes id, artist, the three URLs, image and title required; the other fields
        // fall back to empty strings through optString.
        Song song = new Song(c.getString("id"), c.getString("artist"), c.getString("url"), c.getString("url_high"),
                c.getString("url_low"), c.getString("image"), c.getString("title"), c.optString("description"),
                c.optString("lyrics"), c.optString("avg_rate"), c.optString("views"), c.optString("downloads"), Boolean.FALSE);
        // Only the exact string "true" marks a favourite; a missing key gives "" and false.
        song.isFavourite = c.optString("is_fav").equals("true");
        return song;
    }

    public static AlbumItem album(JSONObject c) throws JSONException {
        // The fourth field is always empty here.
        return new AlbumItem(c.getString("id"), c.getString("album_name"), c.getString("album_image"), "");
    }

    public static Artist artist(JSONObject c) throws JSONException {
        return new Artist(c.getString("id"), c.getString("artist_name"), c.getString("artist_image"));
    }

    public static Category category(JSONObject c) throws JSONException {
        return new Category(c.getString("cid"), c.getString("category_name"), c.getString("category_image"));
    }

    public static Playlist2 playlist(JSONObject c) throws JSONException {
        return new Playlist2(c.getString("pid"), c.getString("playlist_name"), c.getString("playlist_image"));
    }

    public static Banner banner(JSONObject c) throws JSONException {
        return new Banner(c.getString("bid"), c.getString("banner_title"), c.getString("banner_info"), c.getString("banner_image"));
    }

    /**
     * One home or search section: its content is parsed by the section's type.
     */
    public static Artist2 section(JSONObject c) throws JSONException {
        Artist2 section = new Artist2(c.getString("home_id"), c.getString("home_title"), c.getString("home_type"));
        // "home_content" is required even for an empty section.
        JSONArray content = c.getJSONArray("home_content");
        for (int i = 0; i < content.length(); ++i) {
            JSONObject o = content.getJSONObject(i);
            // The type is checked per element: "albums" adds to albums, while any type not listed
            // parses its items as songs, so an unlisted type with non-song items fails the whole
            // task.
            switch (section.type) {
                case "banner" -> section.banners.add(banner(o));
                case "albums" -> section.albums.add(album(o));
                case "artists" -> section.artists.add(artist(o));
                case "categories" -> section.categories.add(category(o));
                case "playlists" -> section.playlists.add(playlist(o));
                default -> section.songs.add(song(o));
            }
        }
        return section;
    }
}
