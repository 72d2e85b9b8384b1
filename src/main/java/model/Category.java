/*
 * Serializable category with id, name and image; the constructor leaves isHome at false until it
 * is assigned.
 */
package model;

import java.io.Serializable;

public class Category implements Serializable {
    public String id;
    public String name;
    public String image;
    public boolean isHome;

    public Category(String id, String name, String image) {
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
}
