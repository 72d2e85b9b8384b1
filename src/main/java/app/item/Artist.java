/*
 * Serializable artist record built from an id, a name and an image. The follower count, follow
 * state and web link are set afterwards through the public fields, and the getters simply return
 * the fields.
 */
package app.item;

import java.io.Serializable;

public class Artist implements Serializable {
    public String id;
    public String name;
    public String image;
    /**
     * Starts as an empty string rather than null, so getWebURL returns null only if the field is
     * reassigned.
     */
    public String webUrl = "";
    public int followerCount;
    public boolean isFollow;

    public Artist(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtistImageBig() {
        return image;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getWebURL() {
        return webUrl;
    }

    public boolean getIsFollow() {
        return isFollow;
    }
}
