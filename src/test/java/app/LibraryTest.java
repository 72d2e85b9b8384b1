package app;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import app.audio.AlbumsFragment;
import app.audio.ArtistsFragment;
import app.audio.AudioFragment;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppTestCase {

    @Before
    public void freshDevice() {
        // A new process starts with empty device lists; the device holds the audio a test puts in it.
        AppConfig.songs.clear();
        AppConfig.albumList.clear();
        AppConfig.artistList.clear();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaViews());
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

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
        click(activity.tabLayout.getTabAt(index).view);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a row, for lists that listen to touches. */
    static void tap(RecyclerView list, int position) throws Exception {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    void assertPlays(String title) {
        Intent play = shadowOf((Application) context).getNextStartedService();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("action.ACTION_PLAY", play.getAction());
        assertEquals(title, AppConfig.songs.get(AppConfig.playPos).title);
    }

    @Test
    public void songsTabListsTheDeviceFiltersAndTapPlays() throws Exception {
        addSong("Beta", "Bee", 2, "Second", 20);
        addSong("Alpha", "Ann", 1, "First", 10);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);
        AudioFragment songs = tab(activity, 0, AudioFragment.class);
        assertEquals(2, songs.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("Alpha", "Ann", "Beta", "Bee")));

        songs.searchView.setIconified(false);
        songs.searchView.setQuery("bet", false);
        settle();
        assertEquals(1, songs.recyclerView.getAdapter().getItemCount());
        click(row(songs.recyclerView, 0).findViewById(R.id.ll_off_songlist));
        assertPlays("Beta");
        assertEquals(1, AppConfig.playPos);
    }

    @Test
    public void albumAndArtistTabsListTheDeviceAndOpenTheirSongs() throws Exception {
        addSong("Alpha", "Ann", 1, "First", 10);
        addSong("Beta", "Bee", 2, "Second", 20);
        addSong("Gamma", "Ann", 1, "Second", 20);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);

        AlbumsFragment albums = tab(activity, 1, AlbumsFragment.class);
        assertEquals(2, albums.adapter.items.size());
        tap(albums.recyclerView, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("Second", open.getStringExtra("name"));
        OfflineSongByActivity album = launch(open);
        assertEquals(2, album.adapter.getItemCount());
        assertTrue(texts(album).containsAll(java.util.Arrays.asList("Second", "Beta", "Gamma")));
        click(row(album.findViewById(R.id.rv_audio), 1).findViewById(R.id.ll_off_songlist));
        assertPlays("Gamma");

        ArtistsFragment artists = tab(activity, 2, ArtistsFragment.class);
        assertEquals(2, artists.adapter.items.size());
        tap(artists.recyclerView, 0);
        OfflineSongByActivity artist = launch(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, artist.adapter.getItemCount());
        assertTrue(texts(artist).containsAll(java.util.Arrays.asList("Ann", "Alpha", "Gamma")));
    }

    @Test
    public void deniedPermissionShowsTheMessageAndNoTabs() throws Exception {
        shadowOf((Application) context).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        OfflineMusicActivity activity = launch(OfflineMusicActivity.class);
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{-1});
        assertEquals(activity.getString(R.string.error_cannot_use_features), ShadowToast.getTextOfLatestToast());
        assertNull(activity.viewPager.getAdapter());
    }

    /** The host's MediaStore album and artist views, which Robolectric's media fake lacks: its songs grouped. */
    static final class MediaViews extends ContentProvider {
        final ContentProvider media = ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String path = uri.getPath(), by = path.endsWith("/albums") ? "album_id" : path.endsWith("/artists") ? "artist_id" : null;
            if (by == null) return media.query(uri, projection, selection, args, order);
            String[] columns = projection.clone();
            for (int i = 0; i < columns.length; i++) {
                columns[i] = columns[i].equals("_id") ? by + " AS _id" : columns[i].equals("numsongs") ? "COUNT(*) AS numsongs"
                        : columns[i].equals("album_art") ? "NULL AS album_art" : columns[i];
            }
            Bundle group = new Bundle();
            group.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, by);
            return media.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, group, null);
        }

        @Override
        public String getType(Uri uri) {
            return media.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return media.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return media.delete(uri, selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return media.update(uri, values, selection, args);
        }
    }
}
