/*
 * Serializable online playlist record; ListTask.playlist fills it from "pid", "playlist_name" and
 * "playlist_image".
 */
package app.model;

import java.io.Serializable;

public class Playlist2 implements Serializable {
    public String id;
    public String name;
    public String thumb;

    public Playlist2(String id, String name, String thumb) {
        this.id = id;
        this.name = name;
        this.thumb = thumb;
    }
}
