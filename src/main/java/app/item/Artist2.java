/*
 * Serializable section of a listing, made of an id, a title and a type plus one list for each
 * content kind. The lists are final and start empty, so callers fill them in place instead of
 * replacing them. A section normally uses only the list that matches its type.
 */
package app.item;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.Banner;
import app.model.Playlist2;
import model.AlbumItem;
import model.Category;
import model.Song;

public class Artist2 implements Serializable {
    public String id;
    public String title;
    public String type;
    public boolean isHome;
    public final ArrayList<Banner> banners = new ArrayList<>();
    public final ArrayList<Song> songs = new ArrayList<>();
    public final ArrayList<AlbumItem> albums = new ArrayList<>();
    public final ArrayList<Artist> artists = new ArrayList<>();
    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList<Playlist2> playlists = new ArrayList<>();

    public Artist2(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }
}
