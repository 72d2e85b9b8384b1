/*
 * Serializable banner record; ListTask.banner fills it from "bid", "banner_title", "banner_info"
 * and "banner_image".
 */
package app.model;

import java.io.Serializable;

public class Banner implements Serializable {
    public String id;
    public String title;
    public String description;
    public String imageUrl;

    public Banner(String id, String title, String description, String imageUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }
}
