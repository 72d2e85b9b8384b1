/*
 * Drives the home screen and list screens through taps, scrolls and network changes, then checks
 * what the app asked the stub server for and what it queued to play. Before each test the shared
 * play queue and its source are cleared, and after each the native ad switch is turned off,
 * because AppConfig is static. The helpers at the end find home rows by title and lay lists out at
 * a fixed 480 by 400 so RecyclerView creates view holders. They also scroll in large steps and
 * send raw touch events, since some lists react to touches rather than clicks.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ads3.AdManager;

import com.vmstudio.masstamilanpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ads3.ApiClient;
import app.ads3.AppSettings;
import app.ads3.AudioDatabase;
import app.home.ArtistAdapter;
import app.ui.AlbumListFragment;
import app.ui.ArtistListFragment;
import app.ui.CategoryListFragment;
import app.ui.CollectionFragment;
import app.ui.PlaylistFragment;
import app.ui.TrendingSongsFragment;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.SplashActivity;
import model.Song;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTestCase {

    @Before
    public void freshQueue() {
        // Cleared so queue sizes in assertPlays count only what the tapped list queued, and an
        // empty queueSource shows which list set it.
        AppConfig.songs.clear();
        AppConfig.queueSource = "";
    }

    @After
    public void noNativeAds() {
        AppConfig.isNativeAd = false;
    }

    @Test
    public void dashboardOpensEachListAndTheCategoriesTabPagesOnScrollWithOfflineRetry() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Each pair is a home section title and a name expected in the list its View all opens;
        // lists holds the fragment classes in the same order, matched by index.
        String[][] sections = {{"Trending Songs", "Temple Bells"}, {"Latest Albums", "Dawn Songs"}, {"Top Artists", "Ravi Kumar"},
                {"Categories", "Folk"}, {"Playlists", "Party"}, {"New Songs", "Night Melody"}};
        Class<?>[] lists = {TrendingSongsFragment.class, AlbumListFragment.class, ArtistListFragment.class,
                CategoryListFragment.class, PlaylistFragment.class, CollectionFragment.class};
        for (int i = 0; i < sections.length; i++) {
            click(section(main, sections[i][0]).findViewById(R.id.tv_home_view_all));
            assertEquals(lists[i], SearchTest.top(main).getClass());
            assertTrue(texts(main).contains(sections[i][1]));
            // Going back must return to home, checked by the action bar title.
            main.onBackPressed();
            assertEquals(main.getString(R.string.nav_home), main.getSupportActionBar().getTitle().toString());
        }

        setOnline(false);
        click(main.findViewById(R.id.tv_nav_categories));
        // Opening the categories tab offline shows the no-internet text; once online, the empty
        // view's retry loads the first page.
        assertTrue(texts(main).contains(main.getString(R.string.error_internet_not_connected)));
        setOnline(true);
        click(main.findViewById(R.id.ll_empty_try));
        RecyclerView grid = main.findViewById(R.id.rv);
        // Ten categories from page 1 plus one more adapter item gives 11; page 2 adds one
        // category, giving 12.
        assertEquals(10 + 1, grid.getAdapter().getItemCount());
        scrollDownOffline(grid);
        scrollDown(grid);
        // Only pages 1 and 2: the offline scroll to the end asked for nothing, and the online one
        // asked for page 2.
        assertEquals(List.of("1", "2"), pages("cat_list"));
        assertEquals(11 + 1, grid.getAdapter().getItemCount());
    }

    @Test
    public void viewAllOfAFullListRowOpensTheWholeListThatPagesOnScroll() throws Exception {
        MainActivity main = launch(MainActivity.class);
        for (String[] row : new String[][]{{"All Playlists", "playlist"}, {"All Artists", "artist_list"}}) {
            // The server is down when the list opens; a retry once it is back loads it, and it pages on.
            server.stop();
            click(section(main, row[0]).findViewById(R.id.tv_home_view_all));
            // A restarted server has a new port, so ApiClient must be pointed at it before the
            // retry.
            server = StubServer.start(0);
            ApiClient.serverUrl = server.url();
            click(SearchTest.top(main).getView().findViewById(R.id.ll_empty_try));
            RecyclerView grid = SearchTest.top(main).getView().findViewById(R.id.rv);
            assertEquals(10 + 1, grid.getAdapter().getItemCount());
            scrollDownOffline(grid);
            scrollDown(grid);
            // The 11th item comes with page 2 (the playlists' empty page 3 then ends their paging).
            assertEquals(List.of("1", "2"), pages(row[1]).subList(0, 2));
            assertEquals(11 + 1, grid.getAdapter().getItemCount());
            main.onBackPressed();
        }
    }

    @Test
    public void allSongsAppendTheNextPageWithoutJumpingToTheTopAndPlayFromTheTappedRow() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_nav_songs));
        RecyclerView list = main.findViewById(R.id.rv_audio);
        RecyclerView.Adapter<?> firstPage = list.getAdapter();
        // The songs tab opens with the ten songs of page 1.
        assertEquals(10, firstPage.getItemCount());
        scrollDownOffline(list);
        scrollDown(list);
        // Page 3 comes back empty and ends the paging.
        assertEquals(List.of("1", "2", "3"), pages("all_songs"));
        // The same adapter instance grows in place rather than being replaced, and the first
        // visible row past 0 shows the list did not jump to the top.
        assertSame(firstPage, list.getAdapter());
        assertEquals(11, firstPage.getItemCount());
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // Row 10, the one song from page 2, plays at position 10 of an 11-song queue.
        click(list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.rl_song));
        assertPlays(main, 11, 10, "Village Bell");
    }

    @Test
    public void openingABannerCategoryAlbumArtistOrPlaylistListsItsSongsAndATapPlays() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The pager's first page opens the songs screen for banner 1, launched offline to show the
        // no-internet state; the retry then sends banner_songs with that id.
        click(((ViewPager) section(main, "Featured").findViewById(R.id.vp_home_banner)).getChildAt(0));
        setOnline(false);
        AudioByIDActivity banner = launch(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(banner).contains(context.getString(R.string.error_internet_not_connected)));
        setOnline(true);
        click(banner.findViewById(R.id.ll_empty_try));
        assertEquals("1", lastRequest("banner_songs").get("banner_id").getAsString());
        assertFalse(texts(banner).contains(context.getString(R.string.error_internet_not_connected)));
        RecyclerView songs = banner.findViewById(R.id.rv_audio);
        // Laying the list out gives it children, so getChildAt(1) is the second row, which plays
        // at index 1 of a two-song queue.
        lay(songs);
        click(songs.getChildAt(1).findViewById(R.id.rl_song));
        assertPlays(banner, 2, 1, "Monsoon Dance");

        // Artist and playlist rows respond to touches, so tap sends a touch; each opened screen's
        // request carries the tapped item's id, index 0 giving artist 1 and index 1 giving
        // playlist 2.
        tap(section(main, "Top Artists").findViewById(R.id.rv_home_section), 0);
        launch(shadowOf(main).getNextStartedActivity());
        assertEquals("1", lastRequest("album_artist_id").get("artist_id").getAsString());
        tap(section(main, "Playlists").findViewById(R.id.rv_home_section), 1);
        launch(shadowOf(main).getNextStartedActivity());
        assertEquals("2", lastRequest("playlist_songs").get("playlist_id").getAsString());

        click(main.findViewById(R.id.tv_nav_categories));
        tap(main.findViewById(R.id.rv), 0);
        AlbumsByCatActivity category = launch(shadowOf(main).getNextStartedActivity());
        assertEquals("1", lastRequest("album_cat_id").get("cat_id").getAsString());
        // From a category, the view-all-songs link opens the category's song list, and tapping the
        // first album opens that album's songs.
        click(category.findViewById(R.id.ll_view_all_songs));
        launch(shadowOf(category).getNextStartedActivity());
        assertEquals("1", lastRequest("cat_songs").get("cat_id").getAsString());
        tap(category.findViewById(R.id.rv), 0);
        AudioByIDActivity album = launch(shadowOf(category).getNextStartedActivity());
        assertEquals("1", lastRequest("album_songs").get("album_id").getAsString());
        assertTrue(texts(album).containsAll(List.of("Dawn Songs", "Morning Raga", "Temple Bells")));

        // A category without albums shows the empty state.
        AlbumsByCatActivity empty = launch(new Intent(context, AlbumsByCatActivity.class)
                .putExtra("type", context.getString(R.string.categories)).putExtra("id", "4").putExtra("name", "Ghazal"));
        assertTrue(texts(empty).contains(context.getString(R.string.error_no_albums_found)));
    }

    @Test
    public void trendingRecentAndHomeCollectionsPlayFromTheTappedRow() throws Exception {
        AudioDatabase database = new AudioDatabase(context);
        // Recent songs are stored in the order 4 then 2; the recent list's request later carries
        // them as "2,4".
        database.addRecentSong(new Song("4", "", "", "", "", "", "Monsoon Dance", "", "", "", "", "", false), true);
        database.addRecentSong(new Song("2", "", "", "", "", "", "River Song", "", "", "", "", "", false), true);
        MainActivity main = launch(MainActivity.class);

        click(row(section(main, "New Songs").findViewById(R.id.rv_home_section), 1).findViewById(R.id.iv_recent));
        // Row 1 of the home New Songs section queues that three-song row and plays index 1.
        assertPlays(main, 3, 1, "Monsoon Dance");
        click(section(main, "Trending Songs").findViewById(R.id.tv_home_view_all));
        click(row(main.findViewById(R.id.rv_audio), 2).findViewById(R.id.rl_song));
        assertPlays(main, 3, 2, "Morning Raga");
        // Pops back to home at once, so the next section lookup finds the home list.
        main.getSupportFragmentManager().popBackStackImmediate();
        click(section(main, "New Songs").findViewById(R.id.tv_home_view_all));
        click(row(main.findViewById(R.id.rv_audio), 0).findViewById(R.id.rl_song));
        assertPlays(main, 3, 0, "Night Melody");

        click(main.findViewById(R.id.tv_nav_recently));
        assertEquals("2,4", lastRequest("get_recent_songs").get("songs_ids").getAsString());
        click(row(main.findViewById(R.id.rv_audio), 1).findViewById(R.id.rl_song));
        // The recent list holds the two stored songs, and the tapped second one plays at index 1.
        assertPlays(main, 2, 1, "Monsoon Dance");
    }

    @Test
    public void aSongMarkedFavouriteShowsInTheFavouritesList() throws Exception {
        // Registers the user on the stub server, then stores the same details locally and marks
        // the login, so the favourite calls go out as user 1.
        ApiClient.request(new AdManager(context).buildRequest("user_register", 0, "", "", "", "", "", "Ann", "ann@example.com", "555", "Female", "secret", "", "Normal", null));
        AppSettings settings = new AppSettings(context);
        settings.setLoginDetails("1", "Ann", "", "ann@example.com", "", "", "", true, "secret", "Normal");
        settings.setLoggedIn(true);
        AudioByIDActivity playlist = launch(new Intent(context, AudioByIDActivity.class)
                .putExtra("type", context.getString(R.string.playlist)).putExtra("id", "1").putExtra("name", "Relax"));
        RecyclerView songs = playlist.findViewById(R.id.rv_audio);
        lay(songs);
        // Playing the third song makes it the current song, so the favourite button acts on it,
        // and 5 is its post id.
        click(songs.getChildAt(2).findViewById(R.id.rl_song));
        click(playlist.findViewById(R.id.iv_player_fav));
        assertEquals("5", lastRequest("favourite_post").get("post_id").getAsString());
        // The queued song object itself is marked favourite, not only the server.
        assertTrue(AppConfig.songs.get(2).isFavourite);

        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_nav_favourite));
        assertEquals("1", lastRequest("get_favourite").get("user_id").getAsString());
        assertTrue(texts(main).contains("Night Melody"));
        click(row(main.findViewById(R.id.rv_audio), 0).findViewById(R.id.rl_song));
        assertPlays(main, 1, 0, "Night Melody");
        // Playing from the favourites list sets the queue's source to "fav".
        assertEquals("fav", AppConfig.queueSource);
    }

    @Test
    public void anUnauthorizedAnswerShowsTheVerifyDialog() throws Exception {
        // From here on, every answer from the server is unauthorized, with this message.
        server.setUnauthorized("Purchase code not valid");
        AudioByIDActivity songs = launch(new Intent(context, AudioByIDActivity.class)
                .putExtra("type", context.getString(R.string.albums)).putExtra("id", "1").putExtra("name", "Dawn Songs"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.error_unauthorized_access), ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("Purchase code not valid", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Back does not close the dialog; only its done button does, and the list behind it stays
        // empty.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_dialog_done));
        assertFalse(dialog.isShowing());
        assertEquals(0, ((RecyclerView) songs.findViewById(R.id.rv_audio)).getAdapter().getItemCount());

        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_nav_categories));
        // Another screen's request gets the same answer and shows the dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Purchase code not valid", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    @Test
    public void gridAdSlotsKeepWholeRowsAndTheirFootersOpenNothing() throws Exception {
        // Native ads are on at position 2. The splash screen must finish loading settings before
        // it moves on, so the loop settles up to 50 times until it starts the next activity.
        server.setAppDetail("native_ad", "true");
        server.setAppDetail("native_ad_position", "2");
        SplashActivity splash = launch(SplashActivity.class);
        Intent next = null;
        for (int i = 0; next == null && i < 50; i++) {
            settle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity main = launch(next);
        click(section(main, "Top Artists").findViewById(R.id.tv_home_view_all));
        RecyclerView artists = main.findViewById(R.id.rv);
        // 2 is rounded up to the 3 columns: the ad slot follows a whole row.
        assertNull(((app.ui.adapter.ArtistAdapter) artists.getAdapter()).items.get(3));
        tap(artists, 4);
        // Nothing started means the list's touch handling ignored position 4.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.getSupportFragmentManager().popBackStackImmediate();

        click(section(main, "Latest Albums").findViewById(R.id.tv_home_view_all));
        RecyclerView albums = main.findViewById(R.id.rv);
        // For albums the empty slot is at index 2; position 3 is a real album whose tap opens id
        // 1, while position 4 opens nothing.
        assertNull(((app.ui.adapter.AlbumsAdapter) albums.getAdapter()).items.get(2));
        tap(albums, 4);
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(albums, 3);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    /** The home row of the section with that title. */
    static View section(MainActivity main, String title) throws Exception {
        RecyclerView home = main.findViewById(R.id.rv_home);
        int position = 0;
        while (!((ArtistAdapter) home.getAdapter()).items.get(position).title.equals(title)) position++;
        return row(home, position);
    }

    static View row(RecyclerView list, int position) throws Exception {
        // scrollToPosition only requests a scroll; the layout, a settle that runs posted work and
        // binding, and a second layout make the view holder for that position exist.
        list.scrollToPosition(position);
        lay(list);
        settle();
        lay(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Gives the list a screen's size, as the window would. */
    static void lay(RecyclerView list) {
        // Exactly 480 by 400 pixels; a RecyclerView that is never measured and laid out has no
        // children in a test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
    }

    static void scrollDown(RecyclerView list) throws Exception {
        lay(list);
        // 3000 pixels is far past the list's 400-pixel height, so each step reaches the end. The
        // settle between the two steps lets a page load land before the second scroll reaches the
        // new end.
        list.scrollBy(0, 3000);
        settle();
        lay(list);
        list.scrollBy(0, 3000);
        settle();
    }

    /** A finger tap on the item, as the lists' touch listeners read it. */
    static void tap(RecyclerView list, int position) throws Exception {
        View item = row(list, position);
        // Aims at the item's centre in the list's coordinates: its left and top plus half its
        // width and height.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart read as a tap, not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The player was started to play the queue the list set, at the tapped song. */
    static void assertPlays(Activity activity, int queueSize, int position, String title) {
        // Consumes one intent from the started-service queue; the checks then read the shared
        // queue and the position the list set.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals("action.ACTION_PLAY", service.getAction());
        assertEquals(queueSize, AppConfig.songs.size());
        assertEquals(position, AppConfig.playPos);
        assertEquals(title, AppConfig.songs.get(position).title);
        assertTrue(AppConfig.isOnline);
    }
}
