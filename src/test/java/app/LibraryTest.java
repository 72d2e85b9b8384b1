/*
 * Robolectric tests for the offline library: the songs, albums, artists and playlists tabs,
 * playlist filling, and deleting device songs. freshDevice empties the static AppConfig lists and
 * registers MediaViews under the MediaStore authority. That way songs inserted with addSong into
 * Robolectric's media table also back the album and artist queries, which are answered as grouped
 * views. Helpers tab, row, tap, search, pick and find drive the views. The static ones are shared
 * with DownloadTest. Each test inserts its own songs, launches OfflineMusicActivity, and asserts
 * on adapters, toasts, the media table or AudioDatabase.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ads3.AudioDatabase;
import app.audio.AlbumsFragment;
import app.audio.ArtistsFragment;
import app.audio.AudioFragment;
import app.audio.PlaylistsFragment;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistAddActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.SelectSongActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppTestCase {

    @Before
    public void freshDevice() {
        // A new process starts with empty device lists; the device holds the audio a test puts in it.
        AppConfig.songs.clear();
        AppConfig.songList.clear();
        AppConfig.albumList.clear();
        AppConfig.artistList.clear();
        // new MediaViews() is evaluated before it is registered, so the provider its media field
        // looks up for the audio URI is the one already in place, not MediaViews itself.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaViews());
        // Granting audio access up front lets the library load without a permission request.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    /**
     * Inserts one song into the external audio table. The artist and album ids are the keys
     * MediaViews groups by for the artist and album tabs.
     */
    Uri addSong(String title, String artist, int artistId, String album, int albumId) {
        ContentValues row = new ContentValues();
        row.put("title", title);
        row.put("artist", artist);
        row.put("artist_id", artistId);
        row.put("album", album);
        row.put("album_id", albumId);
        return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    <T extends Fragment> T tab(OfflineMusicActivity activity, int index, Class<T> type) throws Exception {
        // Clicks the tab, then returns the first attached fragment of the requested type, or null
        // if none is attached.
        click(activity.tabLayout.getTabAt(index).view);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static View row(RecyclerView list, int position) {
        // The row must be laid out, because RecyclerView returns no holder for a position that is
        // not on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a row, for lists that listen to touches. */
    static void tap(RecyclerView list, int position) throws Exception {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static void search(androidx.appcompat.widget.SearchView box, String text) throws Exception {
        // The box is expanded before the query is set. Passing false sets the text without
        // submitting it, so only the text-change filter runs; settle then lets the filtered list
        // appear.
        box.setIconified(false);
        box.setQuery(text, false);
        settle();
    }

    void create(PlaylistsFragment playlists, String name) throws Exception {
        click(playlists.getView().findViewById(R.id.fab_my_playlist));
        // The name box is the first child of the dialog's custom view; setting it before
        // confirming gives the playlist that name.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the item titled text in the popup menu shown last. */
    static void pick(Activity activity, String text) throws Exception {
        // The last view in the window manager's list is taken as the popup shown most recently.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < menu.getCount(); i++) {
            // Every item whose title equals text is clicked; when none matches, nothing is
            // clicked.
            if (((MenuItem) menu.getItemAtPosition(i)).getTitle().toString().equals(text)) menu.performItemClick(null, i, 0);
        }
        settle();
    }

    /**
     * Depth-first search that checks the view itself first, then its children in order; returns
     * null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void songsTabListsTheDeviceFiltersAndTapPlays() throws Exception {
        addSong("Beta", "Bee", 2, "Second", 20);
        addSong("Alpha", "Ann", 1, "First", 10);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);
        AudioFragment songs = tab(activity, 0, AudioFragment.class);
        assertTrue(texts(activity).containsAll(Arrays.asList("Alpha", "Ann", "Beta", "Bee")));

        // Lower-case "bet" leaves only "Beta", so the song filter ignores case.
        search(songs.searchView, "bet");
        assertEquals(1, songs.recyclerView.getAdapter().getItemCount());
        click(row(songs.recyclerView, 0).findViewById(R.id.ll_off_songlist));
        assertPlays("Beta");
    }

    @Test
    public void albumAndArtistTabsListTheDeviceAndOpenTheirSongs() throws Exception {
        // Alpha and Gamma share artist 2 (Bee), and Beta and Gamma share album 20 (Second): two
        // albums and two artists over three songs.
        addSong("Alpha", "Bee", 2, "First", 10);
        addSong("Beta", "Ann", 1, "Second", 20);
        addSong("Gamma", "Bee", 2, "Second", 20);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);

        AlbumsFragment albums = tab(activity, 1, AlbumsFragment.class);
        assertEquals(2, albums.adapter.items.size());
        // "sec" leaves only the Second album, so the row tapped next opens Beta and Gamma.
        search(albums.searchView, "sec");
        tap(albums.recyclerView, 0);
        OfflineSongByActivity album = launch(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, album.adapter.getItemCount());
        assertTrue(texts(album).containsAll(Arrays.asList("Second", "Beta", "Gamma")));
        // Row 1 of the album's list is Gamma, after Beta.
        click(row(album.findViewById(R.id.rv_audio), 1).findViewById(R.id.ll_off_songlist));
        assertPlays("Gamma");

        ArtistsFragment artists = tab(activity, 2, ArtistsFragment.class);
        assertEquals(2, artists.adapter.items.size());
        search(artists.searchView, "bee");
        tap(artists.recyclerView, 0);
        OfflineSongByActivity artist = launch(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, artist.adapter.getItemCount());
        assertTrue(texts(artist).containsAll(Arrays.asList("Bee", "Alpha", "Gamma")));

        // The album is the queue now: the Songs tab and the playlist picker still list the device, and a tap queues it.
        AudioFragment songs = tab(launch(OfflineMusicActivity.class), 0, AudioFragment.class);
        // All three device songs are listed, not just the album that was played.
        assertEquals(3, songs.recyclerView.getAdapter().getItemCount());
        click(row(songs.recyclerView, 2).findViewById(R.id.ll_off_songlist));
        assertPlays("Gamma");
        // Tapping a song on the Songs tab replaced the album queue with the whole device list,
        // Alpha, Beta, Gamma.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), PlaylistTest.titles(AppConfig.songs));
        // addPlaylist returns a list of playlists; the id at index 0 is taken as Mix's and passed
        // as "pid".
        String mix = new AudioDatabase(context).addPlaylist("Mix", false).get(0).id;
        OfflinePlaylistAddActivity add = launch(new Intent(context, OfflinePlaylistAddActivity.class).putExtra("pid", mix));
        click(add.findViewById(R.id.ll_local));
        assertEquals(3, ((SelectSongActivity) launch(shadowOf(add).getNextStartedActivity())).adapter.getItemCount());
    }

    @Test
    public void offlinePlaylistIsCreatedFilledPlayedEmptiedAndDeleted() throws Exception {
        addSong("Alpha", "Ann", 1, "First", 10);
        addSong("Beta", "Bee", 2, "Second", 20);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);
        PlaylistsFragment playlists = tab(activity, 3, PlaylistsFragment.class);
        // With no playlists yet, the tab shows the empty message.
        assertTrue(texts(activity).contains(activity.getString(R.string.error_no_playlist_found)));
        create(playlists, "Trip");
        create(playlists, "Road");
        // The playlist created last, Road, comes first.
        assertEquals("Road", playlists.adapter.items.get(0).name);

        click(row(playlists.recyclerView, 0).findViewById(R.id.rl_my_playlist));
        // The intent is kept so the playlist screen can be launched again later to show reloaded
        // data.
        Intent open = shadowOf(activity).getNextStartedActivity();
        OfflinePlaylistBySongActivity list = launch(open);
        assertTrue(texts(list).containsAll(Arrays.asList("Road", list.getString(R.string.error_no_songs_found))));
        click(list.findViewById(R.id.tv_song_list_add));
        OfflinePlaylistAddActivity add = launch(shadowOf(list).getNextStartedActivity());
        click(add.findViewById(R.id.ll_local));
        SelectSongActivity select = launch(shadowOf(add).getNextStartedActivity());
        // Row 1 is Beta; selecting it sets the bar title to the count of selected songs.
        click(row(select.recyclerView, 1));
        assertEquals("1 " + select.getString(R.string.selected), select.getSupportActionBar().getTitle().toString());
        click(select.addButton);

        list = launch(open);
        assertEquals(1, list.adapter.getItemCount());
        assertTrue(texts(list).contains("Beta"));
        click(row(list.recyclerView, 0).findViewById(R.id.ll_off_songlist));
        assertPlays("Beta");

        click(list.findViewById(R.id.tv_song_list_edit));
        SelectSongActivity edit = launch(shadowOf(list).getNextStartedActivity());
        click(row(edit.recyclerView, 0));
        click(edit.addButton);
        // The edit screen's result is fed back to the list screen by hand, since Robolectric does
        // not return results between activities on its own.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(0, ((OfflinePlaylistBySongActivity) launch(open)).adapter.getItemCount());

        click(list.findViewById(R.id.tv_song_list_delete));
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(list.isFinishing());
        // Switching tabs away and back reloads the playlists, so the count reflects the deleted
        // playlist.
        tab(activity, 0, AudioFragment.class);
        tab(activity, 3, PlaylistsFragment.class);
        assertEquals(1, playlists.adapter.getItemCount());
        click(row(playlists.recyclerView, 0).findViewById(R.id.iv_more_my_playlist));
        pick(activity, activity.getString(R.string.delete));
        // Deleting the last playlist through its row menu brings the empty message back.
        assertTrue(texts(activity).contains(activity.getString(R.string.error_no_playlist_found)));
    }

    @Test
    public void recentlyPlayedAndOtherPlaylistsFeedAPlaylist() throws Exception {
        addSong("Alpha", "Ann", 1, "First", 10);
        addSong("Beta", "Bee", 2, "Second", 20);
        AudioFragment songs = tab(launch(OfflineMusicActivity.class), 0, AudioFragment.class);
        // Playing Beta, and letting the started service and looper run, puts Beta in recently
        // played for the picker below.
        click(row(songs.recyclerView, 1).findViewById(R.id.ll_off_songlist));
        deliverStartedServices();
        settle();

        AudioDatabase database = new AudioDatabase(context);
        String mix = database.addPlaylist("Mix", false).get(0).id;
        OfflinePlaylistAddActivity add = launch(new Intent(context, OfflinePlaylistAddActivity.class).putExtra("pid", mix));
        click(add.findViewById(R.id.ll_recent));
        SelectSongActivity recent = launch(shadowOf(add).getNextStartedActivity());
        assertEquals(1, recent.adapter.getItemCount());
        assertTrue(texts(recent).contains("Beta"));
        click(row(recent.recyclerView, 0));
        click(recent.addButton);
        assertEquals("Beta", database.getPlaylistSongs(mix, false).get(0).title);

        // After Trip is added, the id at index 1 of the returned list is taken as Trip's.
        String trip = database.addPlaylist("Trip", false).get(1).id;
        add = launch(new Intent(context, OfflinePlaylistAddActivity.class).putExtra("pid", trip));
        // Row 0 of the add screen's playlist list is another playlist holding Beta, so Trip can be
        // filled from it.
        click(row(add.recyclerView, 0).findViewById(R.id.rl_my_playlist));
        SelectSongActivity other = launch(shadowOf(add).getNextStartedActivity());
        assertTrue(texts(other).contains("Beta"));
        click(row(other.recyclerView, 0));
        click(other.addButton);
        assertEquals("Beta", database.getPlaylistSongs(trip, false).get(0).title);
    }

    @Test
    public void deletingAFilteredDeviceSongRemovesTheFileAndItsRow() throws Exception {
        addSong("Alpha", "Ann", 1, "First", 10);
        addSong("Beta", "Bee", 2, "Second", 20);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);
        AudioFragment songs = tab(activity, 0, AudioFragment.class);
        search(songs.searchView, "bet");
        // The option is opened on row 0 of the filtered list, which is Beta, so the delete must
        // map the filtered position to the right song.
        click(row(songs.recyclerView, 0).findViewById(R.id.iv_off_songlist_option));
        pick(activity, activity.getString(R.string.delete));
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        // Only one row is left in the media table, so the file's row was deleted, not just hidden.
        assertEquals(1, context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());

        search(songs.searchView, "");
        assertEquals(1, songs.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(activity).contains("Alpha"));
        assertFalse(texts(activity).contains("Beta"));
    }

    @Test
    public void deniedPermissionShowsTheMessageAndNoTabs() throws Exception {
        shadowOf((Application) context).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Delivers a denial by hand, as the permission dialog has no user in a test.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.error_cannot_use_features), ShadowToast.getTextOfLatestToast());
        // With access denied, the pager never gets an adapter, so no tabs are shown.
        assertNull(activity.viewPager.getAdapter());
    }

    /** The host's part: MediaStore's album and artist views (its songs grouped), which Robolectric's media fake lacks. */
    static final class MediaViews extends ContentProvider {
        /**
         * Looked up once when the object is built, before it is registered.
         */
        final ContentProvider media = ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String path = uri.getPath(), by = path.endsWith("/albums") ? "album_id" : path.endsWith("/artists") ? "artist_id" : null;
            // Anything but the two grouped views passes through with its selection, arguments and
            // order unchanged.
            if (by == null) return media.query(uri, projection, selection, args, order);
            // The projection is cloned so the caller's array is left as it was.
            String[] columns = projection.clone();
            for (int i = 0; i < columns.length; i++) {
                // _id becomes the group key, numsongs becomes COUNT(*) and album_art becomes NULL;
                // other columns pass as they are. For songs with album_id 10, 20 and 20, /albums
                // gives two rows: _id 10 with numsongs 1, and _id 20 with numsongs 2.
                columns[i] = columns[i].equals("_id") ? by + " AS _id" : columns[i].equals("numsongs") ? "COUNT(*) AS numsongs"
                        : columns[i].equals("album_art") ? "NULL AS album_art" : columns[i];
            }
            Bundle group = new Bundle();
            group.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, by);
            // Selection, arguments and sort order are not passed on for the grouped views; the
            // only query argument is the GROUP BY.
            return media.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, group, null);
        }

        @Override public String getType(Uri uri) { return media.getType(uri); }
        /**
         * Inserts and deletes go to the same media table, so addSong rows and deleted songs show
         * up in every view.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return media.insert(uri, values); }
        @Override public int delete(Uri uri, String selection, String[] args) { return media.delete(uri, selection, args); }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return media.update(uri, values, selection, args); }
    }
}
