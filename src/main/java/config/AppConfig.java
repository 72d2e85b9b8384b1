/*
 * Process-wide mutable state kept in static fields: ad and server settings, user settings, the
 * play queue and the current lists. Nothing here is synchronized or saved. Listeners such as
 * DownloadDeleteListener and c_2 write the queue fields just before playback is asked for, so
 * readers see whatever was written last.
 */
package config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import app.item.Artist;
import model.AboutInfo;
import model.AlbumItem;
import model.Song;

public final class AppConfig {
    // app details (server "app_details", cached in the about table)
    public static AboutInfo aboutInfo = new AboutInfo("", "", "", "", "", "");
    public static String adNetwork = "";
    public static String adPub = "";
    public static String startAppId = "";
    public static String ironSourceAppKey = "";
    public static String wortiseAppId = "";
    public static boolean isBanner = false;
    public static String bannerAdId = "";
    public static boolean isInter = false;
    public static String adInter = "";
    public static int click = 1;
    public static int interAdCount = 0;
    public static boolean isNativeAd = false;
    public static String nativeAdId = "";
    public static int nativeAdInterval = 6;
    public static boolean isCustomAds = false;
    public static int customAdCount = 0;
    public static int customAdInterval = 1;
    public static String adImageUrl = "";
    public static String externalUrl = "";
    public static boolean isLocaleEnabled = false;
    public static boolean isDownload = true;
    public static boolean isGoogleLogin = false;
    public static Boolean enabled = Boolean.TRUE;

    // settings
    public static int appTheme = 0;
    public static boolean isDarkMode = false;
    public static int downloadQuality = 1;
    public static int streamQuality = 1;
    public static int playingScreen = 0;
    public static short effectStrength = 0;

    // player queue and state
    public static ArrayList<Song> songs = new ArrayList<>();
    /**
     * Indexes songs and is written together with it, so the two must be changed as a pair.
     */
    public static int playPos = 0;
    /**
     * Names the list the queue came from; c_2 compares it to decide whether songs must be rebuilt.
     */
    public static String queueSource = "";
    /**
     * Set true by both queue writers whenever songs is replaced.
     */
    public static boolean isNewPlaylist = false;
    /**
     * Set false for the downloaded queue and true for trending songs.
     */
    public static boolean isOnline = true;
    public static boolean isOnlinePlaying = true;
    public static boolean isRemote = false;
    public static boolean isDownloaded = false;
    public static boolean isPlayed = false;
    public static Boolean playStarted = Boolean.FALSE;
    public static boolean isShuffle = false;
    public static boolean isRepeat = false;

    // lists and screens
    public static ArrayList<Song> songList = new ArrayList<>();
    public static ArrayList<AlbumItem> albumList = new ArrayList<>();
    public static ArrayList<Artist> artistList = new ArrayList<>();
    public static String searchQuery = "";
    public static boolean isUpdateProfile = false;

    /**
     * Builds the view Intent from externalUrl at call time, so later changes to that field are
     * picked up.
     */
    public static Intent adUri(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
    }
}
