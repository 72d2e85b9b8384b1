/*
 * Serializable album record whose id, name, cover and artist strings are stored as given.
 */
package model;

import java.io.Serializable;

public class AlbumItem implements Serializable {
    public String id;
    public String name;
    public String cover;
    public String artist;

    public AlbumItem(String id, String name, String cover, String artist) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.artist = artist;
    }
}
