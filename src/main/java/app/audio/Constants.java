/*
 * Plain string constants with no behavior; readers compare them as text, so editing one changes
 * what every reader matches.
 */
package app.audio;

/**
 * Values the on-device library hands to AdManager: the list type of a tapped album or artist (the
 * "type" extra OfflineSongByActivity compares with the albums and artist strings) and the id of the
 * automatic interstitial.
 */
public final class Constants {
    public static final String ITEM_ALBUM = "Albums";
    public static final String ITEM_ARTIST = "Artist";
    public static final String AD_CLICK2 = "ad_click";
}
