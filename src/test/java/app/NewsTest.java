/*
 * Robolectric tests drive the news list, the news web screen and the notification list through
 * AppTestCase's helpers. launch starts an activity, settle and click run the main looper, and
 * lastRequest and sent read what the stub server received. Each test checks both the request
 * fields sent (page, user_id, post_id) and the list sizes and views that result. signIn stores a
 * user so notification requests carry that id, and scrollDown drives paging. Removals the stub
 * server records persist for later launches in the same test, so a relaunch shows the shortened
 * list.
 */
package app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads3.AdManager;
import app.ads3.ApiClient;
import app.ads3.AppSettings;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.NewsWebActivity;
import lantevik.tamilaudiopro.activity.NotificationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestCase {

    /** A user's fling down the laid-out list, in steps. */
    static void scrollDown(RecyclerView list) throws InterruptedException {
        // Twenty 50-pixel steps scroll 1000 pixels in small moves, as a real fling would, so the
        // scroll listener sees each move and reaches the end of a loaded page; settle then lets
        // the next-page request and its rows finish.
        for (int i = 0; i < 20; i++) list.scrollBy(0, 50);
        settle();
    }

    static void signIn(android.content.Context context, String userId) {
        AppSettings settings = new AppSettings(context);
        settings.setLoginDetails(userId, "Test User", "", "user" + userId + "@example.com", "", "", "", true, "secret", "Normal");
        settings.setLoggedIn(true);
    }

    @Test
    public void newsPagesLoadMoreOpenAnItemInTheBrowserAndScrollToTop() throws Exception {
        // A phone held sideways: enough rows scroll off for the back-to-top button to show.
        RuntimeEnvironment.setQualifiers("+land");
        // Launching sends the first page request by itself; the stub answers page "1" with ten
        // items.
        NewsActivity news = launch(NewsActivity.class);
        assertEquals("1", lastRequest("news_list").get("page").getAsString());
        assertEquals(10, news.newsList.size());
        assertTrue(texts(news).contains("Music festival opens in Chennai"));

        scrollDown(news.recyclerView);
        // The first scroll reaches the end of page 1, so page 2 is requested and adds four items
        // (10 to 14).
        assertEquals("2", lastRequest("news_list").get("page").getAsString());
        assertEquals(14, news.newsList.size());
        scrollDown(news.recyclerView);
        // The second scroll puts enough rows above the screen for the back-to-top button to
        // appear.
        assertEquals(View.VISIBLE, news.fab.getVisibility());

        click(news.fab);
        assertEquals(0, news.layoutManager.findFirstVisibleItemPosition());

        // Adapter position 1 is the second item; its URL is the server address with "/api" swapped
        // for "/news/2.html", e.g. ".../api" becomes ".../news/2.html".
        RecyclerView.ViewHolder row = news.recyclerView.findViewHolderForAdapterPosition(1);
        click(row.itemView.findViewById(R.id.tv_news_title));
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.url().replace("/api", "/news/2.html"), open.getStringExtra("URL"));

        // Launching the captured intent shows the URL both in the address text and as the web
        // view's last loaded page.
        NewsWebActivity web = launch(open);
        assertEquals(open.getStringExtra("URL"), ((TextView) web.findViewById(R.id.webviewUrl)).getText().toString());
        assertEquals(open.getStringExtra("URL"), shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void nativeAdSlotsFollowEveryEvenIntervalAndATapStillOpensItsOwnItem() throws Exception {
        // These are static settings, so they are reset to false and 6 in finally or later tests
        // would inherit ads.
        AppConfig.isNativeAd = true;
        AppConfig.nativeAdInterval = 3;
        try {
            NewsActivity news = launch(NewsActivity.class);
            // Ten news items plus two null ad placeholders make 12 entries; the nulls sit at
            // positions 4 and 9 and report view type 1000.
            assertEquals(12, news.newsList.size());
            assertNull(news.newsList.get(4));
            assertNull(news.newsList.get(9));
            assertEquals(1000, news.adapter.getItemViewType(4));

            // Position 5 comes after one ad slot, so it holds the fifth news item; its URL ending
            // in /news/5.html shows a tap uses the row's own item rather than a position shifted
            // by the ads.
            click(news.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_news_title));
            assertTrue(shadowOf(news).getNextStartedActivity().getStringExtra("URL").endsWith("/news/5.html"));
        } finally {
            AppConfig.isNativeAd = false;
            AppConfig.nativeAdInterval = 6;
        }
    }

    @Test
    public void newsOfflineShowsNoInternetAndRetryLoads() throws Exception {
        // With no network, the empty view shows the internet error with a retry label, and no
        // news_list request goes out.
        setOnline(false);
        NewsActivity news = launch(NewsActivity.class);
        View empty = news.findViewById(R.id.fl_empty_news);
        assertEquals(news.getString(R.string.error_internet_not_connected), ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());
        assertEquals(news.getString(R.string.retry), ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());
        assertFalse(sent().contains("news_list"));

        // Back online, tapping retry hides the empty view and loads the first ten items.
        setOnline(true);
        click(empty.findViewById(R.id.ll_empty_try));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(10, news.newsList.size());
    }

    @Test
    public void notificationsOfTheSignedInUserLoadMoreAndRemoveOneForGood() throws Exception {
        signIn(context, "1");
        NotificationActivity screen = launch(NotificationActivity.class);
        assertEquals("1", lastRequest("get_notification").get("user_id").getAsString());
        assertEquals(10, screen.notifications.size());
        assertTrue(texts(screen).contains("Welcome"));

        // Kept so the next check proves paging appends to the same adapter instead of replacing
        // it.
        RecyclerView.Adapter<?> adapter = screen.recyclerView.getAdapter();
        scrollDown(screen.recyclerView);
        assertEquals("2", lastRequest("get_notification").get("page").getAsString());
        assertEquals(12, screen.notifications.size());
        assertSame(adapter, screen.recyclerView.getAdapter());

        // Scrolling back to the top lays out row 0 so it has a view holder to tap.
        screen.recyclerView.scrollToPosition(0);
        settle();
        RecyclerView.ViewHolder row = screen.recyclerView.findViewHolderForAdapterPosition(0);
        View remove = row.itemView.findViewById(R.id.rl_not_close);
        remove.performClick();
        // The removal completes asynchronously, so the loop sleeps real time and runs the main
        // looper, up to 200 rounds of 10 ms (about two seconds), until the list drops below 12.
        for (int i = 0; i < 200 && screen.notifications.size() == 12; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A quick second tap while the row animates out finds no position and sends nothing.
        remove.performClick();
        settle();
        // Two taps send exactly one remove request, for the first row's post id "1", leaving 11
        // items and a confirmation toast.
        assertEquals(1, sent().stream().filter("remove_notification"::equals).count());
        assertEquals("1", lastRequest("remove_notification").get("post_id").getAsString());
        assertEquals(11, screen.notifications.size());
        assertEquals("Notification removed", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.notifications.stream().anyMatch(n -> n.title.equals("Welcome")));

        // A fresh launch starts with "New album", so the removed "Welcome" stays gone after a
        // reload.
        NotificationActivity again = launch(NotificationActivity.class);
        assertEquals("New album", again.notifications.get(0).title);
    }

    @Test
    public void noNotificationsShowsTheMessageAndRetryReloads() throws Exception {
        // User 2 keeps its notifications apart from user 1's removals in the other test.
        signIn(context, "2");
        AdManager api = new AdManager(context);
        // Removes ids 1 to 12 for user "2" straight through the API before the screen opens, so
        // its first load finds nothing to show.
        for (int id = 1; id <= 12; id++) {
            ApiClient.request(api.buildRequest("remove_notification", 0, String.valueOf(id), "", "", "", "2", "", "", "", "", "", "", "", null));
        }
        NotificationActivity screen = launch(NotificationActivity.class);
        View empty = screen.findViewById(R.id.fl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(screen.getString(R.string.no_notification), ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());

        // Counting requests first makes index "before" the first request sent by the retry tap.
        int before = sent().size();
        click(empty.findViewById(R.id.ll_empty_try));
        // Retry sends get_notification again, and with still nothing to show the empty view stays
        // visible.
        assertEquals("get_notification", sent().get(before));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
