/*
 * Drives the playlist flows end to end through the app's screens. It covers making, refusing and
 * deleting user playlists, and adding a song from a row menu to a playlist made inside the dialog.
 * It also covers queueing, downloading and sharing from row menus, and both recently played lists.
 * Tests reach home rows through section, which finds a home section by its type and scrolls it
 * into view, then open row menus whose entries pick chooses by label. The @Before method resets
 * the static queue state in AppConfig and PlayerService before every test. Outcomes are checked on
 * screen, through toasts and texts, and in AudioDatabase.
 */
package app;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads3.AudioDatabase;
import app.item.Artist2;
import app.ui.RecentSongsFragment;
import app.ui.library.MyPlaylistFragment;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import model.Playlist;

import static app.LibraryTest.pick;
import static app.LibraryTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs with the audio track shadow from PlayerTest, including the tests that start
 * playback.
 */
@Config(shadows = PlayerTest.RealTimeAudioTrack.class)
public class PlaylistTest extends AppTestCase {

    /**
     * Runs before each test because the queue lives in static fields, which keep their values from
     * one test to the next unless reset.
     */
    @Before
    public void freshProcess() {
        // A new process has an empty online queue and no player.
        PlayerService.player = null;
        // Without this, songs queued by an earlier test would stay in the list, and checks on
        // AppConfig.playPos or on the queue's last entry would read the wrong song.
        AppConfig.songs.clear();
        AppConfig.queueSource = "";
        // Starts online so the device playlist test can see the switch to offline when its queue
        // replaces the online songs.
        AppConfig.isOnline = true;
    }

    /** The row list of the home section of that type. */
    static RecyclerView section(MainActivity main, String type) throws Exception {
        RecyclerView home = main.findViewById(R.id.rv_home);
        // Each ArtistAdapter item is one home section; the loop returns the first whose type
        // string equals the argument exactly.
        ArrayList<Artist2> items = ((app.home.ArtistAdapter) home.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).type.equals(type)) continue;
            // RecyclerView only binds holders near the visible area, so without the scroll
            // findViewHolderForAdapterPosition can return null for a lower section and the next
            // line would throw.
            home.scrollToPosition(i);
            settle();
            return home.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rv_home_section);
        }
        // No section of that type gives null, and the caller then fails on its first use of the
        // list.
        return null;
    }

    MyPlaylistFragment myPlaylists(MainActivity main) throws Exception {
        click(main.findViewById(R.id.tv_nav_playlist));
        // The cast fails if any fragment other than the playlist tab sits in the container after
        // the click.
        return (MyPlaylistFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Keeps the playlists' order, so list equality in the asserts also checks order.
     */
    static List<String> names(List<Playlist> playlists) {
        List<String> names = new ArrayList<>();
        for (Playlist playlist : playlists) names.add(playlist.name);
        return names;
    }

    @Test
    public void myPlaylistsTabCreatesRefusesABlankNameAndDeletes() throws Exception {
        MainActivity main = launch(MainActivity.class);
        MyPlaylistFragment mine = myPlaylists(main);
        assertTrue(texts(main).contains(main.getString(R.string.myplaylist)));

        click(mine.getView().findViewById(R.id.fab_my_playlist));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_dialog_addplay);
        // A name of only spaces counts as blank, so submit must leave the dialog open.
        name.setText("  ");
        click(dialog.findViewById(R.id.tv_submit));
        assertTrue(dialog.isShowing());
        name.setText("Road");
        click(dialog.findViewById(R.id.tv_submit));
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.playlist_added), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(main).contains("Road"));

        // Row 0 is the built-in "My playlist" and row 1 is the new "Road", so this opens the menu
        // of the playlist just made.
        click(row(mine.playlistView, 1).findViewById(R.id.iv_more_my_playlist));
        pick(main, main.getString(R.string.delete));
        assertEquals(Arrays.asList("My playlist"), names(mine.playlistAdapter.items));
        // The delete must reach the stored playlists as well as the adapter.
        assertEquals(Arrays.asList("My playlist"), names(new AudioDatabase(context).getPlaylists(true)));
    }

    @Test
    public void songMenuAddsToAPlaylistMadeInTheDialogThenItPlaysAndRemoves() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView trending = section(main, "trending");
        // The title is read before any tap so it can be matched in the playlist screen and against
        // what plays.
        String title = ((app.home.TrendingAudioAdapter) trending.getAdapter()).songs.get(1).title;
        click(row(trending, 1).findViewById(R.id.iv_recent_more));
        pick(main, main.getString(R.string.add_to_playlist));

        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.button_dialog_addplaylist));
        // Add with the name field still empty must only show the prompt toast.
        click(dialog.findViewById(R.id.button_add));
        assertEquals(main.getString(R.string.enter_playlist_name), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_playlist_name)).setText("Trip");
        click(dialog.findViewById(R.id.button_add));
        RecyclerView choices = dialog.findViewById(R.id.rv_dialog_playlist);
        // Two choices: the built-in playlist at row 0 and the new "Trip" at row 1, which the next
        // click picks.
        assertEquals(2, choices.getAdapter().getItemCount());
        click(row(choices, 1));
        assertFalse(dialog.isShowing());
        assertEquals("Song added to playlist Trip", ShadowToast.getTextOfLatestToast());

        MyPlaylistFragment mine = myPlaylists(main);
        click(row(mine.playlistView, 1).findViewById(R.id.rl_my_playlist));
        // The tap only records the start request; launch builds the activity from that captured
        // intent.
        AudioByDBPlaylistActivity list = launch(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(list).containsAll(Arrays.asList("Trip", title)));
        click(row(list.findViewById(R.id.rv_audio), 0));
        assertPlays(title);

        click(row(list.findViewById(R.id.rv_audio), 0).findViewById(R.id.iv_song_more));
        pick(list, list.getString(R.string.remove));
        assertTrue(texts(list).contains(list.getString(R.string.error_no_songs_found)));
        // Index 1 of the fragment's playlists is "Trip", so the removal must also empty its stored
        // songs.
        assertTrue(new AudioDatabase(context).getPlaylistSongs(mine.playlists.get(1).id, true).isEmpty());
    }

    @Test
    public void rowMenusQueueDownloadAndShare() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView songs = section(main, "songs");
        String title = ((app.home.RecentAudioAdapter) songs.getAdapter()).songs.get(0).title;
        click(row(songs, 0).findViewById(R.id.iv_recent_more));
        pick(main, main.getString(R.string.add_to_queue));
        // Add to queue appends, so the chosen song must be the queue's last entry.
        assertEquals(title, AppConfig.songs.get(AppConfig.songs.size() - 1).title);
        assertEquals(main.getString(R.string.add_to_queue), ShadowToast.getTextOfLatestToast());
        click(row(songs, 0).findViewById(R.id.iv_recent_more));
        pick(main, main.getString(R.string.download));
        // The download request goes out as a service start on the application, identified by its
        // action.
        assertEquals("com.mydownload.action.START", shadowOf((Application) context).getNextStartedService().getAction());

        RecyclerView trending = section(main, "trending");
        title = ((app.home.TrendingAudioAdapter) trending.getAdapter()).songs.get(0).title;
        click(row(trending, 0).findViewById(R.id.iv_recent_more));
        pick(main, main.getString(R.string.share));
        // The share request is wrapped in a chooser, so the actual send intent sits in its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(title));

        // While online songs are queued, a device playlist's queue button asks, then replaces them.
        AudioDatabase database = new AudioDatabase(context);
        Playlist trip = database.addPlaylist("Trip", false).get(0);
        database.addPlaylistSong(new model.Song("7", "Ann", "content://media/external/audio/media/7", "", "", "", "Alpha", "", "", "0", "0", "0", false), trip.id, false);
        OfflinePlaylistBySongActivity device = launch(new Intent(context, OfflinePlaylistBySongActivity.class).putExtra("item", trip));
        click(device.findViewById(R.id.tv_song_list_queue));
        // Confirms the replace prompt; the queue is only replaced once the positive button is
        // pressed.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The online songs are gone, leaving only the one device song, and the queue is now marked
        // offline.
        assertEquals(Arrays.asList("Alpha"), titles(AppConfig.songs));
        assertFalse(AppConfig.isOnline);
        assertEquals(device.getString(R.string.queue_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentlyPlayedListsWhatPlayedAndEachRowPlaysItsSongAfterItReorders() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView trending = section(main, "trending");
        List<String> shown = titles(((app.home.TrendingAudioAdapter) trending.getAdapter()).songs);
        String a = shown.get(0), b = shown.get(1);
        // Plays A and then B, each through played, so that both are recorded before the recent
        // lists are read.
        click(row(trending, 0).findViewById(R.id.iv_recent));
        played(a);
        click(row(section(main, "trending"), 1).findViewById(R.id.iv_recent));
        played(b);

        // The tab lists B, A; B then A played from it turn it into A, B.
        for (String title : Arrays.asList(b, a, null)) {
            // Leaving for the dashboard before opening the recent tab makes each pass read the
            // list as it stands after the previous play.
            click(main.findViewById(R.id.tv_nav_dashboard));
            click(main.findViewById(R.id.tv_nav_recently));
            RecentSongsFragment recent = (RecentSongsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
            tapRows(recent.getView().findViewById(R.id.rv_audio), titles(recent.songs), title);
        }
        // The home row lists A, B; B played from it turns it into B, A.
        for (String title : Arrays.asList(b, null)) {
            // A new MainActivity rebuilds the home row, so each pass sees the order after the
            // previous play.
            main = launch(MainActivity.class);
            RecyclerView home = section(main, "recent");
            tapRows(home, titles(((app.home.RecentlyPlayedAdapter) home.getAdapter()).songs), title);
        }
    }

    /** Plays the row of that title; with none, checks that the song played last leads and that a tap on each row plays its song. */
    void tapRows(RecyclerView list, List<String> rows, String title) throws Exception {
        if (title != null) {
            // Rows are read from the adapter in display order, so a title's index in that list is
            // also its row position.
            click(row(list, rows.indexOf(title)));
            played(title);
            return;
        }
        // With no title to play, the song the queue currently points at must head the list.
        assertEquals(AppConfig.songs.get(AppConfig.playPos).title, rows.get(0));
        // Taps every row in turn, checking that each one plays its own title.
        for (int i = 0; i < rows.size(); i++) {
            click(row(list, i));
            assertPlays(rows.get(i));
        }
    }

    /** Checks the song the app asked to play, hands the request to the player, which records it as played, and pauses at once. */
    void played(String title) throws Exception {
        // Checks the queue position the tap set, before the player has received anything.
        assertEquals(title, AppConfig.songs.get(AppConfig.playPos).title);
        // The tap only asked for the player service; it runs once the started services are
        // delivered.
        deliverStartedServices();
        PlayerService.togglePlayPause();
        settle();
    }

    /**
     * Keeps order and duplicates, so list equality checks the exact sequence.
     */
    static List<String> titles(List<model.Song> songs) {
        List<String> titles = new ArrayList<>();
        for (model.Song song : songs) titles.add(song.title);
        return titles;
    }
}
