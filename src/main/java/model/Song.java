/*
 * Serializable song record shared by the player, the queue and the download code. The constructor
 * sets every field except isFavourite, which starts false, and tempId, which starts empty.
 */
package model;

import java.io.Serializable;

public class Song implements Serializable {
    public String id;
    public String artist;
    public String url;
    public String urlHigh;
    public String urlLow;
    public String imageUrl;
    public String title;
    public String description;
    public String lyrics;
    /**
     * Ratings and counts are strings and are written to the download table unchanged.
     */
    public String averageRating;
    public String views;
    public String downloads;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean downloaded;
    public boolean isFavourite;
    public String tempId = "";

    public Song(String id, String artist, String url, String urlHigh, String urlLow, String imageUrl, String title,
                String description, String lyrics, String averageRating, String views, String downloads, Boolean downloaded) {
        this.id = id;
        this.artist = artist;
        this.url = url;
        this.urlHigh = urlHigh;
        this.urlLow = urlLow;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.lyrics = lyrics;
        this.averageRating = averageRating;
        this.views = views;
        this.downloads = downloads;
        this.downloaded = downloaded;
    }
}
