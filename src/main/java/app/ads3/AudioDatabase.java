/*
 * Keeps the app's local SQLite store: playlists and their songs, recently played songs, downloaded
 * songs and one cached row of about and ad settings, with the playlist and recent tables in two
 * variants picked by a Boolean flag. Writers turn a Song into ContentValues, changing the title
 * and image and encoding URLs before storage. Readers rebuild Song objects by undoing the title
 * change and passing stored URLs and images through codec.decrypt. One writable handle is opened
 * in the constructor and shared by every method, so the helper stays usable only until close().
 * Playlist reads call getPlaylistImages once per playlist to attach a four-entry image list.
 */
package app.ads3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.vmstudio.masstamilanpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import config.AppConfig;
import model.AboutInfo;
import model.Playlist;
import model.Song;
import utils.ContextInitializer;

public final class AudioDatabase extends SQLiteOpenHelper {

    public final Context context;
    /**
     * Encodes URLs and image paths on write and decodes them on read; it is built from the same
     * context in the constructor.
     */
    public final ContextInitializer codec;
    /**
     * Opened once in the constructor; every query and write below goes through this handle, so it
     * must stay open until close().
     */
    public final SQLiteDatabase database;
    /**
     * Columns read from recent and recent_off; pid is absent because those tables have no playlist
     * link.
     */
    public final String[] recentColumns = {"id", "sid", "title", "description", "artist", "duration", "lyrics", "url", "url_high", "url_low", "image", "avg_rate", "views", "downloads"};
    /**
     * Columns read from the playlist song tables; pid is left out of the projection, so Songs
     * built from these rows carry no playlist id.
     */
    public final String[] playlistSongColumns = {"id", "sid", "title", "description", "artist", "duration", "lyrics", "url", "url_high", "url_low", "image", "avg_rate", "views", "downloads"};
    /**
     * Same song columns plus tempid, the base name of the local .mp3 file under the temp folder.
     */
    public final String[] downloadColumns = {"id", "sid", "title", "description", "artist", "duration", "lyrics", "url", "url_high", "url_low", "image", "avg_rate", "views", "downloads", "tempid"};
    public final String[] playlistColumns = {"id", "name"};
    /**
     * Must match the about table created in onCreate, because loadAboutInfo looks up each name
     * with getColumnIndex.
     */
    public final String[] aboutColumns = {"email", "author", "contact", "website", "description", "developed", "ad_pub", "start_app_id", "iron_app_id", "wortise_app_id", "ad_banner", "ad_inter", "ad_native", "isbanner", "isinter", "isNative", "click", "islanguage", "isdownload"};
    /**
     * Both playlist tables are bare id and name pairs; the id becomes the pid stored on each song
     * row.
     */
    public static final String CREATE_PLAYLIST_TABLE = "create table playlist(" + "id" + " integer PRIMARY KEY AUTOINCREMENT, " + "name" + " TEXT);";
    public static final String CREATE_PLAYLIST_OFFLINE_TABLE = "create table playlist_offline(" + "id" + " integer PRIMARY KEY AUTOINCREMENT, " + "name" + " TEXT);";
    public static final String CREATE_PLAYLIST_SONG_TABLE;
    public static final String CREATE_PLAYLIST_SONG_OFFLINE_TABLE;
    public static final String CREATE_RECENT_TABLE;
    public static final String CREATE_RECENT_OFF_TABLE;
    public static final String CREATE_DOWNLOAD_TABLE;


    static {
        // Song rows link to their playlist through a plain TEXT pid column with no foreign key, so
        // removePlaylist has to delete them by pid itself.
        CREATE_PLAYLIST_SONG_TABLE = "create table playlistsong(" + "id" + " integer PRIMARY KEY AUTOINCREMENT," + "sid" + " TEXT,"
                + "title" + " TEXT," + "description" + " TEXT,"
                + "lyrics" + " TEXT," + "artist" + " TEXT,"
                + "duration" + " TEXT," + "url" + " TEXT,"
                + "url_high" + " TEXT," + "url_low" + " TEXT,"
                + "image" + " TEXT," + "pid" + " TEXT,"
                + "avg_rate" + " TEXT," + "views" + " TEXT,"
                + "downloads" + " TEXT);";

        CREATE_PLAYLIST_SONG_OFFLINE_TABLE = "create table playlistsong_offline(" + "id" + " integer PRIMARY KEY AUTOINCREMENT," + "sid" + " TEXT,"
                + "title" + " TEXT," + "description" + " TEXT,"
                + "lyrics" + " TEXT," + "artist" + " TEXT,"
                + "duration" + " TEXT," + "url" + " TEXT,"
                + "url_high" + " TEXT," + "url_low" + " TEXT,"
                + "image" + " TEXT," + "pid" + " TEXT,"
                + "avg_rate" + " TEXT," + "views" + " TEXT,"
                + "downloads" + " TEXT);";

        // Recent tables hold the same song fields without pid.
        CREATE_RECENT_TABLE = "create table recent(" + "id" + " integer PRIMARY KEY AUTOINCREMENT," + "sid" + " TEXT,"
                + "title" + " TEXT," + "description" + " TEXT,"
                + "lyrics" + " TEXT," + "artist" + " TEXT,"
                + "duration" + " TEXT," + "url" + " TEXT,"
                + "url_high" + " TEXT," + "url_low" + " TEXT,"
                + "image" + " TEXT," + "avg_rate" + " TEXT,"
                + "views" + " TEXT,"
                + "downloads" + " TEXT);";

        CREATE_RECENT_OFF_TABLE = "create table recent_off(" + "id" + " integer PRIMARY KEY AUTOINCREMENT," + "sid" + " TEXT,"
                + "title" + " TEXT," + "description" + " TEXT,"
                + "lyrics" + " TEXT," + "artist" + " TEXT,"
                + "duration" + " TEXT," + "url" + " TEXT,"
                + "url_high" + " TEXT," + "url_low" + " TEXT,"
                + "image" + " TEXT," + "avg_rate" + " TEXT,"
                + "views" + " TEXT,"
                + "downloads" + " TEXT);";

        // Only download rows carry tempid, the base name of the saved file.
        CREATE_DOWNLOAD_TABLE = "create table download(" + "id" + " integer PRIMARY KEY AUTOINCREMENT," + "sid" + " TEXT,"
                + "title" + " TEXT," + "description" + " TEXT,"
                + "lyrics" + " TEXT," + "artist" + " TEXT,"
                + "duration" + " TEXT," + "url" + " TEXT,"
                + "url_high" + " TEXT," + "url_low" + " TEXT,"
                + "image" + " TEXT," + "avg_rate" + " TEXT,"
                + "views" + " TEXT,"
                + "downloads" + " TEXT,tempid TEXT);";

    }

    public AudioDatabase(Context context) {
        // Database file tb_audio.db at version 1; with onUpgrade empty, raising this number would
        // leave the existing tables as they are.
        super(context, "tb_audio.db", null, 1);
        this.codec = new ContextInitializer(context);
        this.context = context;
        // Opening the writable database here runs onCreate on first launch, so the tables and the
        // default playlist exist before any method below runs.
        this.database = this.getWritableDatabase();
    }

    /**
     * A true flag writes to playlist and false to playlist_offline. The return value is the whole
     * refreshed list from getPlaylists with the same flag, sorted by name, not just the new row.
     * Duplicate names are not checked.
     */
    public final ArrayList<Playlist> addPlaylist(String str, Boolean isoffline) {
        String table = "playlist";
        if (!isoffline) {
            table = "playlist_offline";
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", str);
        this.database.insert(table, null, contentValues);
        return getPlaylists(isoffline);

    }

    @Override
    public final synchronized void close() {
        // The helper is closed only when the handle exists; after this, the shared database field
        // can no longer be used.
        if (this.database != null) {
            this.database.close();
            super.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // All statements share one try block. If one fails, the tables after it and the default
        // playlist are not created, and the error is only printed.
        try {
            db.execSQL(CREATE_DOWNLOAD_TABLE);
            db.execSQL(CREATE_PLAYLIST_TABLE);
            db.execSQL(CREATE_PLAYLIST_OFFLINE_TABLE);
            db.execSQL(CREATE_PLAYLIST_SONG_TABLE);
            db.execSQL(CREATE_PLAYLIST_SONG_OFFLINE_TABLE);
            db.execSQL(CREATE_RECENT_TABLE);
            db.execSQL(CREATE_RECENT_OFF_TABLE);
            // Every about column is TEXT; saveAboutInfo stores booleans as their string forms, and
            // click is read back through Integer.parseInt.
            db.execSQL("create table about(email TEXT, author TEXT, contact TEXT, website TEXT, description TEXT, developed TEXT, ad_pub TEXT, start_app_id TEXT, iron_app_id TEXT, wortise_app_id TEXT, ad_banner TEXT, ad_inter TEXT, ad_native TEXT, isbanner TEXT, isinter TEXT, isNative TEXT, click TEXT, islanguage TEXT, isdownload TEXT);");
            // Seeds one default playlist, named from a string resource, in the playlist table
            // only; playlist_offline starts empty.
            String playlistName = this.context.getString(R.string.myplaylist);
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", playlistName);
            db.insert("playlist", null, contentValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Builds a Song for each download row, in whatever order the query returns since the order
     * argument is empty. The url, high and low URL arguments all get the same local file path, so
     * the stored remote URLs are not used here.
     */
    public final ArrayList<Song> getDownloads() {
        ArrayList<Song> arrayList = new ArrayList<>();
        Cursor cursor = this.database.query("download", downloadColumns, null, null, null, null, "");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    // tempid names the file; for tempid "a1" the path ends in temp/a1.mp3.
                    String tempId = cursor.getString(cursor.getColumnIndex("tempid"));
                    // Downloaded files are played from the app's temp folder
                    String path = context.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp/" + tempId + ".mp3";
                    // The stored image is decoded and wrapped as a file URI, and %27 in the title
                    // becomes an apostrophe again, undoing the change made when songs are stored.
                    Song mp3File = new Song(cursor.getString(cursor.getColumnIndex("sid")), cursor.getString(cursor.getColumnIndex("artist")), path, path, path, Uri.fromFile(new File(codec.decrypt(cursor.getString(cursor.getColumnIndex("image"))))).toString(), cursor.getString(cursor.getColumnIndex("title")).replace("%27", "'"), cursor.getString(cursor.getColumnIndex("description")), cursor.getString(cursor.getColumnIndex("lyrics")), cursor.getString(cursor.getColumnIndex("avg_rate")), cursor.getString(cursor.getColumnIndex("views")), cursor.getString(cursor.getColumnIndex("downloads")), Boolean.valueOf(false));
                    // Set after construction because the constructor call above does not take it.
                    mp3File.tempId = tempId;
                    arrayList.add(mp3File);
                    cursor.moveToNext();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Stores one song in a playlist; a true flag writes to playlistsong and false to
     * playlistsong_offline, and a null song is ignored.
     */
    public final void addPlaylistSong(Song mp3File, String playlist_id, Boolean is_offline) {
        if (mp3File != null) {
            String table = "playlistsong";
            if (!is_offline) {
                table = "playlistsong_offline";
            }
            // The lookup matches sid across the whole table rather than within playlist_id. Any
            // existing row for this song is removed even when it belongs to another playlist, so a
            // song sits in at most one playlist per table.
            Cursor cursor = this.database.query(table, playlistSongColumns, "sid=?", new String[]{String.valueOf(mp3File.id)}, null, null, null);
            Boolean isSongAlreadyAvailable = false;
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isSongAlreadyAvailable = true;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            if (isSongAlreadyAvailable) {
                // Deleting and then inserting gives the row a new autoincrement id instead of
                // updating it in place.
                this.database.delete(table, "sid=?", new String[]{String.valueOf(mp3File.id)});
            }
            String description = mp3File.description;
            String lyrics = mp3File.lyrics;
            // Apostrophes become %27 and spaces in the image become %20 before encoding; readers
            // undo only the title change, so the %20 stays.
            String title = mp3File.title.replace("'", "%27");
            String image = mp3File.imageUrl.replace(" ", "%20");
            ContentValues contentValues = new ContentValues();
            contentValues.put("sid", mp3File.id);
            // pid ties the row to its playlist; getPlaylistSongs, getPlaylistImages and
            // removePlaylist all select by it.
            contentValues.put("pid", playlist_id);
            contentValues.put("title", title);
            contentValues.put("description", description);
            contentValues.put("lyrics", lyrics);
            contentValues.put("artist", mp3File.artist);
            // URLs and the image are stored only in encoded form; getPlaylistSongs and
            // getPlaylistImages pass them through codec.decrypt when reading.
            contentValues.put("url", codec.encode(mp3File.url));
            contentValues.put("url_high", codec.encode(mp3File.urlHigh));
            contentValues.put("url_low", codec.encode(mp3File.urlLow));
            contentValues.put("image", codec.encode(image));
            contentValues.put("avg_rate", mp3File.averageRating);
            contentValues.put("views", mp3File.views);
            contentValues.put("downloads", mp3File.downloads);
            this.database.insert(table, null, contentValues);
        }
    }

    /**
     * Records a played song; true selects recent and false recent_off, and a null song is ignored.
     */
    public final void addRecentSong(Song mp3File, Boolean is_offline) {
        if (mp3File != null) {
            String table = "recent";
            if (!is_offline) {
                table = "recent_off";
            }
            // The table the song goes into is the one counted and trimmed.
            Cursor recentcursor = this.database.query(table, this.recentColumns, null, null, null, null, null);
            // Keep the recent list short by dropping the oldest entry
            if (recentcursor != null) {
                // A trim happens only above 20 rows and removes one sid per call, before the
                // insert. With 21 rows one is dropped, leaving 20, and the insert brings the count
                // back to 21.
                if (recentcursor.getCount() > 20) {
                    recentcursor.moveToFirst();
                    // The row dropped is the first one the unordered query returns, and it is
                    // deleted by its sid, not its id.
                    this.database.delete(table, "sid=?", new String[]{String.valueOf(recentcursor.getString(recentcursor.getColumnIndex("sid")))});
                }
            }
            if (recentcursor != null) {
                recentcursor.close();
            }

            // A song already in the list is deleted and reinserted, so it gets the highest id and
            // comes first in the id DESC order used by getRecentSongIds.
            Cursor cursor = this.database.query(table, this.recentColumns, "sid=?", new String[]{String.valueOf(mp3File.id)}, null, null, null);
            Boolean isSongAlreadyAvailable = false;
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isSongAlreadyAvailable = true;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            if (isSongAlreadyAvailable) {
                this.database.delete(table, "sid=?", new String[]{String.valueOf(mp3File.id)});
            }
            String image = mp3File.imageUrl.replace(" ", "%20");
            String description = mp3File.description;
            String lyrics = mp3File.lyrics;
            String title = mp3File.title.replace("'", "%27");
            ContentValues contentValues = new ContentValues();
            contentValues.put("sid", mp3File.id);
            contentValues.put("title", title);
            contentValues.put("description", description);
            contentValues.put("lyrics", lyrics);
            contentValues.put("artist", mp3File.artist);
            contentValues.put("url", codec.encode(mp3File.url));
            contentValues.put("url_high", codec.encode(mp3File.urlHigh));
            contentValues.put("url_low", codec.encode(mp3File.urlLow));
            contentValues.put("image", codec.encode(image));
            contentValues.put("avg_rate", mp3File.averageRating);
            contentValues.put("views", mp3File.views);
            contentValues.put("downloads", mp3File.downloads);
            this.database.insert(table, null, contentValues);
        }
    }

    /**
     * Returns up to limit sids from the recent table only, highest id first, joined by commas.
     * Rows with sids 9 then 4 give "9,4", and no rows give an empty string. recent_off is not read
     * here.
     */
    public final String getRecentSongIds(String limit) {
        String str = "";
        // limit goes straight into the query's LIMIT clause; null means no limit.
        Cursor cursor = this.database.query("recent", new String[]{"sid"}, null, null, null, null, "id DESC", limit);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The first sid is read before the loop so that commas fall only between values.
            str = cursor.getString(cursor.getColumnIndex("sid"));
            cursor.moveToNext();
            for (int i = 1; i < cursor.getCount(); i++) {
                str = str.concat(",").concat(cursor.getString(cursor.getColumnIndex("sid")));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return str;
    }

    /**
     * Returns four entries for a playlist's cover, read from playlistsong when the flag is true
     * and from playlistsong_offline when it is false.
     */
    public final ArrayList<String> getPlaylistImages(String playlist_id, Boolean is_offline) {
        ContextInitializer imageLoader = this.codec;

        String sid = "playlistsong";
        if (!is_offline) {
            sid = "playlistsong_offline";
        }
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = this.database.query(sid, new String[]{"image"}, "pid=?", new String[]{String.valueOf(playlist_id)}, null, null, "");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Always four images; fewer songs repeat the first one
            for (int i = 0; i < 4; i++) {
                // Reading past the last row throws, and the catch rewinds to the first row and
                // adds its image. With songs A and B the loop collects A, B, A, A, because the
                // pass after the rewind reads A again. With more than four songs, only the first
                // four rows are used.
                try {
                    arrayList.add(imageLoader.decrypt(cursor.getString(cursor.getColumnIndex("image"))));
                    cursor.moveToNext();
                } catch (Exception ex) {
                    cursor.moveToFirst();
                    arrayList.add(imageLoader.decrypt(cursor.getString(cursor.getColumnIndex("image"))));
                }
            }
            // Reversing turns A, B, A, A into A, A, B, A, so the list runs opposite to row order.
            Collections.reverse(arrayList);
        } else {
            // A playlist with no songs gets four "1" strings instead of image paths.
            arrayList.add("1");
            arrayList.add("1");
            arrayList.add("1");
            arrayList.add("1");
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Loads a playlist's songs with the URLs and image decoded.
     */
    public final ArrayList<Song> getPlaylistSongs(String playlist_id, Boolean is_offline) {
        ContextInitializer codec = this.codec;
        String sid = "playlistsong";
        if (!is_offline) {
            sid = "playlistsong_offline";
        }
        ArrayList<Song> arrayList = new ArrayList<>();
        // Only rows whose pid equals playlist_id are read; a true flag uses playlistsong and false
        // uses playlistsong_offline.
        Cursor cursor = this.database.query(sid, this.playlistSongColumns, "pid=?", new String[]{String.valueOf(playlist_id)}, null, null, "");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    // %27 in the title becomes an apostrophe again, while the decoded image keeps
                    // any %20 added on write.
                    arrayList.add(new Song(cursor.getString(cursor.getColumnIndex("sid")), cursor.getString(cursor.getColumnIndex("artist")), codec.decrypt(cursor.getString(cursor.getColumnIndex("url"))), codec.decrypt(cursor.getString(cursor.getColumnIndex("url_high"))), codec.decrypt(cursor.getString(cursor.getColumnIndex("url_low"))), codec.decrypt(cursor.getString(cursor.getColumnIndex("image"))), cursor.getString(cursor.getColumnIndex("title")).replace("%27", "'"), cursor.getString(cursor.getColumnIndex("description")), cursor.getString(cursor.getColumnIndex("lyrics")), cursor.getString(cursor.getColumnIndex("avg_rate")), cursor.getString(cursor.getColumnIndex("views")), cursor.getString(cursor.getColumnIndex("downloads")), false));
                    cursor.moveToNext();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * True only when a download row with this sid exists and its temp/<tempid>.mp3 file is still
     * on disk; a row whose file is gone counts as not downloaded. Only the first matching row is
     * checked.
     */
    public final Boolean isDownloaded(String str) {
        File tempDir = new File(this.context.getExternalFilesDir("").getAbsolutePath() + "/temp");
        Cursor cursor = this.database.query("download", this.downloadColumns, "sid=?", new String[]{String.valueOf(str)}, null, null, null);
        boolean exists = false;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                exists = new File(tempDir, cursor.getString(cursor.getColumnIndex("tempid")) + ".mp3").exists();
            }
            cursor.close();
        }
        return exists;
    }

    /**
     * Lists playlists sorted by name, each with its four-entry image list, which costs one extra
     * query per playlist. Any exception is printed, and the playlists gathered so far are
     * returned.
     */
    public final ArrayList<Playlist> getPlaylists(Boolean is_offline) {
        ArrayList<Playlist> arrayList = new ArrayList<>();
        String table_name = "playlist";
        if (!is_offline) {
            table_name = "playlist_offline";
        }
        try {
            Cursor cursor = this.database.query(table_name, this.playlistColumns, null, null, null, null, "name ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        arrayList.add(new Playlist(id, cursor.getString(cursor.getColumnIndex("name")), getPlaylistImages(id, is_offline)));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Deletes the playlist row and then every song row with that pid in the matching pair of
     * tables: true uses playlist and playlistsong, false uses the offline pair.
     */
    public final void removePlaylist(String str, Boolean is_offline) {
        String sid2 = "playlist";
        if (!is_offline) {
            sid2 = "playlist_offline";
        }
        this.database.delete(sid2, "id=?", new String[]{String.valueOf(str)});

        String sid = "playlistsong";
        if (!is_offline) {
            sid = "playlistsong_offline";
        }
        this.database.delete(sid, "pid=?", new String[]{String.valueOf(str)});
    }

    /**
     * Always passes false, so these songs go into playlistsong_offline whichever table playlist_id
     * came from.
     */
    public final void addToPlaylist(String playlist_id, ArrayList<Song> songs) {
        for (Song song : songs) {
            addPlaylistSong(song, playlist_id, false);
        }
    }

    /**
     * Deletes by sid across the whole table, so the song leaves whichever playlist holds it; since
     * addPlaylistSong keeps one row per sid, that is at most one playlist.
     */
    public final void removePlaylistSong(String str, Boolean is_offline) {
        String table_name = "playlistsong";
        if (!is_offline) {
            table_name = "playlistsong_offline";
        }
        this.database.delete(table_name, "sid=?", new String[]{String.valueOf(str)});
    }

    /**
     * Replaces the about table with a single row built from AppConfig's static fields. Errors are
     * printed and swallowed, so a failure after the delete leaves the table empty.
     */
    public final void saveAboutInfo() {
        SQLiteDatabase db = this.database;

        try {
            db.delete("about", null, null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("email", AppConfig.aboutInfo.email);
            contentValues.put("author", AppConfig.aboutInfo.author);
            contentValues.put("contact", AppConfig.aboutInfo.contact);
            contentValues.put("website", AppConfig.aboutInfo.website);
            contentValues.put("description", AppConfig.aboutInfo.description);
            contentValues.put("developed", AppConfig.aboutInfo.developed);
            contentValues.put("ad_pub", AppConfig.adPub);
            contentValues.put("start_app_id", AppConfig.startAppId);
            contentValues.put("iron_app_id", AppConfig.ironSourceAppKey);
            contentValues.put("wortise_app_id", AppConfig.wortiseAppId);
            contentValues.put("ad_banner", AppConfig.bannerAdId);
            contentValues.put("ad_inter", AppConfig.adInter);
            contentValues.put("ad_native", AppConfig.nativeAdId);
            contentValues.put("isbanner", String.valueOf(AppConfig.isBanner));
            contentValues.put("isinter", String.valueOf(AppConfig.isInter));
            contentValues.put("isNative", String.valueOf(AppConfig.isNativeAd));
            // click goes in as an Integer; the TEXT column keeps it as text, and loadAboutInfo
            // parses it back with Integer.parseInt.
            contentValues.put("click", Integer.valueOf(AppConfig.click));
            contentValues.put("islanguage", String.valueOf(AppConfig.isLocaleEnabled));
            contentValues.put("isdownload", String.valueOf(AppConfig.isDownload));
            db.insert("about", null, contentValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Copies the cached about row back into AppConfig and returns true. It returns false when
     * there is no cursor or no rows, leaving AppConfig untouched.
     */
    public final Boolean loadAboutInfo() {
        Cursor cursor = this.database.query("about", this.aboutColumns, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Values come from the row the cursor sits on after moveToFirst; saveAboutInfo
                    // keeps a single row.
                    AboutInfo item = new AboutInfo(cursor.getString(cursor.getColumnIndex("email")), cursor.getString(cursor.getColumnIndex("author")), cursor.getString(cursor.getColumnIndex("contact")), cursor.getString(cursor.getColumnIndex("website")), cursor.getString(cursor.getColumnIndex("description")), cursor.getString(cursor.getColumnIndex("developed")));
                    AppConfig.adPub = cursor.getString(cursor.getColumnIndex("ad_pub"));
                    AppConfig.startAppId = cursor.getString(cursor.getColumnIndex("start_app_id"));
                    AppConfig.ironSourceAppKey = cursor.getString(cursor.getColumnIndex("iron_app_id"));
                    AppConfig.wortiseAppId = cursor.getString(cursor.getColumnIndex("wortise_app_id"));
                    AppConfig.bannerAdId = cursor.getString(cursor.getColumnIndex("ad_banner"));
                    AppConfig.adInter = cursor.getString(cursor.getColumnIndex("ad_inter"));
                    AppConfig.nativeAdId = cursor.getString(cursor.getColumnIndex("ad_native"));
                    // Boolean.parseBoolean reads the "true" or "false" strings written by
                    // saveAboutInfo, and any other text or null gives false.
                    AppConfig.isBanner = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isbanner")));
                    AppConfig.isInter = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isinter")));
                    AppConfig.isNativeAd = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isNative")));
                    // A click value that is not a whole number, or is null, makes Integer.parseInt
                    // throw NumberFormatException, which is not caught here.
                    AppConfig.click = Integer.parseInt(cursor.getString(cursor.getColumnIndex("click")));
                    AppConfig.isLocaleEnabled = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("islanguage")));
                    AppConfig.isDownload = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isdownload")));
                    // aboutInfo is assigned last, after all the ad settings.
                    AppConfig.aboutInfo = item;
                }
                cursor.close();
                return true;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return false;
    }
}
