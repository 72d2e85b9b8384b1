/*
 * Serializable pair of a news title and its link.
 */
package app.item;

import java.io.Serializable;

public class NewsItem implements Serializable {
    public String title;
    public String url;

    public NewsItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
