/*
 * Serializable holder for the six text fields of an about page. The only constructor sets all six,
 * none is checked, and all stay public and mutable.
 */
package model;

import java.io.Serializable;

public class AboutInfo implements Serializable {
    public String email;
    public String author;
    public String contact;
    public String website;
    public String description;
    public String developed;

    public AboutInfo(String email, String author, String contact, String website, String description, String developed) {
        this.email = email;
        this.author = author;
        this.contact = contact;
        this.website = website;
        this.description = description;
        this.developed = developed;
    }
}
