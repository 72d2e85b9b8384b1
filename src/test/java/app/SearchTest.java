/*
 * Exercises the toolbar search: results come as sections, and each section's view all opens its
 * own paged search fragment. Taps play a song or open AudioByIDActivity with the item's type, id
 * and name. The tests also cover paging on scroll, offline and empty states with retry, and a
 * newer query winning over an older one. Helpers find the search box in the toolbar, the fragment
 * on top of the manager's list, and the first RecyclerView in it; sections forces a tall layout so
 * every section gets a bound row. Requests are checked through lastRequest and pages, keyed by the
 * names in HELPERS.
 */
package app;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.junit.Test;

import java.util.List;

import app.search.AlbumSearchFragment;
import app.search.ArtistSearchFragment;
import app.search.CategorySearchFragment;
import app.search.SearchPlaylistFragment;
import app.search.SearchSongsFragment;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestCase {

    /** Types the text into the toolbar's search box of the screen shown and submits it. */
    static void query(MainActivity main, String text) throws Exception {
        SearchView box = (SearchView) main.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // The box must be expanded before a query is set on it.
        box.setIconified(false);
        // Passing true submits the query, as pressing search on the keyboard would.
        box.setQuery(text, true);
        settle();
    }

    static Fragment top(MainActivity main) {
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        // Takes the last fragment in the manager's list as the one shown, so a fragment opened
        // later is found here.
        return shown.get(shown.size() - 1);
    }

    static RecyclerView list(MainActivity main) {
        // Returns the first RecyclerView found in the top fragment's view.
        return LibraryTest.find(top(main).getView(), RecyclerView.class);
    }

    /** The result sections, laid out tall enough to show them all. */
    static RecyclerView sections(MainActivity main) {
        RecyclerView results = list(main);
        // An exact 320 by 4000 pixel size gives room for every section, so each one gets a holder;
        // at a small size, lower sections would have none and row lookups on them would fail.
        results.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 320, 4000);
        return results;
    }

    /** Opens the full search list of the result section at that index. */
    void viewAll(MainActivity main, int section) throws Exception {
        // Section indexes follow the result order used throughout: songs 0, albums 1, artists 2,
        // categories 3, playlists 4.
        click(LibraryTest.row(sections(main), section).findViewById(R.id.tv_home_view_all));
    }

    /**
     * Request names indexed like the sections, so HELPERS[i] is the request made by view all on
     * section i.
     */
    static final String[] HELPERS = {"get_search_audio", "album_list", "artist_list", "cat_list", "playlist"};

    @Test
    public void queryShowsSectionsAndEachViewAllOpensItsFullSearch() throws Exception {
        MainActivity main = launch(MainActivity.class);
        query(main, "a");
        assertEquals("a", lastRequest("get_search").get("search_text").getAsString());
        // The results fragment is kept so the loop can check it is hidden under each full list.
        Fragment results = top(main);
        // Lays out all sections first, so texts can read the lower ones too.
        sections(main);
        assertTrue(texts(main).containsAll(List.of("Songs", "Morning Raga", "Albums", "Dawn Songs")));

        Class<?>[] screens = {SearchSongsFragment.class, AlbumSearchFragment.class, ArtistSearchFragment.class,
                CategorySearchFragment.class, SearchPlaylistFragment.class};
        for (int i = 0; i < screens.length; i++) {
            viewAll(main, i);
            assertEquals(screens[i], top(main).getClass());
            assertFalse(results.isVisible());
            assertEquals("a", lastRequest(HELPERS[i]).get("search_text").getAsString());
            // Every full list starts from page 1 of the same query.
            assertEquals("1", lastRequest(HELPERS[i]).get("page").getAsString());
            // Returns to the results so the next section's view all can be tapped.
            main.getSupportFragmentManager().popBackStackImmediate();
            settle();
        }
    }

    @Test
    public void tapPlaysASongAndOpensAnItemThroughTheAd() throws Exception {
        MainActivity main = launch(MainActivity.class);
        query(main, "a");
        // Results row 0 is the songs section, which holds its own RecyclerView; its row 1 is the
        // song tapped here.
        click(LibraryTest.row(LibraryTest.find(LibraryTest.row(list(main), 0), RecyclerView.class), 1).findViewById(R.id.rl_song));
        assertPlays("Monsoon Dance");

        // Each entry is the type, id and name extras expected from the item tapped in the albums,
        // artists, categories and playlists lists in turn.
        String[][] opened = {{"Albums", "2", "River Tales"}, {"Artist", "2", "Ravi Kumar"}, {"Categories", "1", "Devotional"}, {"Playlist", "2", "Party"}};
        for (int i = 0; i < opened.length; i++) {
            // Adding 1 skips the songs section at index 0.
            viewAll(main, i + 1);
            // Categories are tapped at row 0 and the other lists at row 1.
            LibraryTest.tap(list(main), i == 2 ? 0 : 1);
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(AudioByIDActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(List.of(opened[i]), List.of(open.getStringExtra("type"), open.getStringExtra("id"), open.getStringExtra("name")));
            main.getSupportFragmentManager().popBackStackImmediate();
            settle();
        }
    }

    @Test
    public void searchListPagesOnScrollOncePerPage() throws Exception {
        MainActivity main = launch(MainActivity.class);
        query(main, "a");
        viewAll(main, 4);
        RecyclerView playlists = list(main);
        // Ten playlists plus one more adapter item.
        assertEquals(10 + 1, playlists.getAdapter().getItemCount());
        NewsTest.scrollDown(playlists);
        assertEquals(List.of("1", "2"), pages("playlist"));
        // Page 2 added one playlist, taking the list from 10 to 11, and the scroll asked for it
        // exactly once.
        assertEquals(11, ((SearchPlaylistFragment) top(main)).playlists.size());
        NewsTest.scrollDown(playlists);
        assertEquals(List.of("1", "2", "3"), pages("playlist"));
        // Page 3 was requested once and added nothing, so the list stays at 11.
        assertEquals(11, ((SearchPlaylistFragment) top(main)).playlists.size());
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();

        // Artists scrolled to the end offline page on once back online.
        viewAll(main, 2);
        RecyclerView artists = list(main);
        // Scrolling to the end while offline must not use up page 2; the next scroll once online
        // asks for it, right after page 1.
        scrollDownOffline(artists);
        BrowseTest.scrollDown(artists);
        assertEquals(List.of("1", "2"), pages("artist_list").subList(0, 2));
    }

    @Test
    public void offlineShowsNoInternetRetryReloadsAndAnEmptyResultShowsTheEmptyState() throws Exception {
        MainActivity main = launch(MainActivity.class);
        setOnline(false);
        query(main, "a");
        assertTrue(texts(main).contains(main.getString(R.string.error_internet_not_connected)));
        setOnline(true);
        // Retry after coming back online reloads the results and hides the empty state.
        click(top(main).getView().findViewById(R.id.ll_empty_try));
        assertEquals(View.GONE, top(main).getView().findViewById(R.id.fl_empty).getVisibility());

        // Each full search list opened offline: retry asks for page 1 and shows the list.
        for (int i = 1; i < HELPERS.length; i++) {
            setOnline(false);
            viewAll(main, i);
            // The empty view is kept so it can be checked after the retry.
            View empty = top(main).getView().findViewById(R.id.fl_empty);
            assertTrue(texts(main).contains(main.getString(R.string.error_internet_not_connected)));
            setOnline(true);
            click(empty.findViewById(R.id.ll_empty_try));
            assertEquals("1", lastRequest(HELPERS[i]).get("page").getAsString());
            assertEquals(View.GONE, empty.getVisibility());
            assertTrue(list(main).getAdapter().getItemCount() > 0);
            main.getSupportFragmentManager().popBackStackImmediate();
            settle();
        }

        // A query with no matches shows the no data message; the next query with matches must
        // clear it.
        query(main, "zzz");
        View empty = top(main).getView().findViewById(R.id.fl_empty);
        assertTrue(texts(main).contains(main.getString(R.string.error_no_data_found)));
        query(main, "a");
        assertEquals(View.GONE, empty.getVisibility());
        assertFalse(texts(main).contains(main.getString(R.string.error_no_data_found)));
    }

    @Test
    public void aQuerySubmittedBeforeTheLastOneIsAnsweredShowsOnlyItsOwnResults() throws Exception {
        MainActivity main = launch(MainActivity.class);
        query(main, "zzz");
        SearchView box = (SearchView) main.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // "a" and "rain" are both submitted before anything settles, so an answer to "a" that
        // comes late must not replace the results for "rain".
        box.setQuery("a", true);
        box.setQuery("rain", true);
        settle();
        sections(main);
        assertTrue(texts(main).contains("Rain Rhythms"));
        assertFalse(texts(main).contains("Morning Raga"));
    }

    @Test
    public void newToolbarQueryRestartsAtPageOne() throws Exception {
        MainActivity main = launch(MainActivity.class);
        query(main, "a");
        // Opens the albums list; the toolbar queries below then reload that list instead of the
        // sections.
        viewAll(main, 1);
        query(main, "zzz");
        assertTrue(texts(main).contains(main.getString(R.string.error_no_albums_found)));
        query(main, "rain");
        // Three album requests, one each for "a", "zzz" and "rain", and every one starts again at
        // page 1.
        assertEquals(List.of("1", "1", "1"), pages("album_list"));
        assertEquals("rain", lastRequest("album_list").get("search_text").getAsString());
        assertEquals("Rain Rhythms", ((AlbumSearchFragment) top(main)).items.get(0).name);
        // Items from a new query replace the old ones, so only the single "rain" album remains.
        assertEquals(1, ((AlbumSearchFragment) top(main)).items.size());
    }
}
