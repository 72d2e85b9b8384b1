/*
 * Serializable notification record of an id, a title, a note and a date.
 */
package app.item;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    public String id;
    public String title;
    public String note;
    /**
     * Kept as given, with no parsing or date format applied here.
     */
    public String date;

    public NotificationItem(String id, String title, String note, String date) {
        this.id = id;
        this.title = title;
        this.note = note;
        this.date = date;
    }
}
