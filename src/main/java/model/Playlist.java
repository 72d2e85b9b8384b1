/*
 * Serializable playlist record. artworks is stored by reference and may be null, as in the one the
 * song menu posts.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

public class Playlist implements Serializable {
    public String id;
    public String name;
    public ArrayList<String> artworks;

    public Playlist(String id, String name, ArrayList<String> artworks) {
        this.id = id;
        this.name = name;
        this.artworks = artworks;
    }
}
