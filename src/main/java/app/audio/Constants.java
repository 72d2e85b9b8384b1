package app.audio;

import com.vmstudio.masstamilanpro.R;

/**
 * Values the on-device library hands to AdManager: the list type of a tapped album or artist (the
 * string OfflineSongByActivity reads back as "type") and the id of the automatic interstitial.
 */
public final class Constants {
    public static final int ITEM_ALBUM = R.string.albums;
    public static final int ITEM_ARTIST = R.string.artist;
    public static final String AD_CLICK2 = "ad_click";
}
