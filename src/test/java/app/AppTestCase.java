/*
 * Base for the app's Robolectric tests. Each test gets a new stub server on a free port, with the
 * API client pointed at it and the app's providers started. Teardown destroys any services the
 * test started and then stops the server. Helpers drive the UI the way the system would: launch
 * builds and sets up an activity, and click and settle run the main looper and the AsyncTask pool
 * until they go quiet. Other helpers read back what the app sent, using the helper_name and page
 * fields of the requests the server recorded.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ads3.ApiClient;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.PlayerService;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test on Robolectric against a fresh stub server, as the app's host and backend do. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Replaced per test; a test that restarts it must also reset ApiClient.serverUrl, as startHost
     * does.
     */
    public StubServer server;
    public Context context;
    /**
     * Controllers built by deliverStartedServices, one per service class, so a later intent
     * reaches the same instance and teardown can destroy it.
     */
    public final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    @Before
    public void startHost() throws Exception {
        // Port 0 lets the server take a free port; the URL it reports is handed to ApiClient so
        // every app request reaches it.
        server = StubServer.start(0);
        ApiClient.serverUrl = server.url();
        context = RuntimeEnvironment.getApplication();
        StartApp.startProviders();
    }

    @After
    public void stopServer() {
        // Services are destroyed while the server is still up; a test that started none leaves the
        // map empty, and the loop does nothing.
        for (ServiceController<?> service : services.values()) service.destroy();
        server.stop();
    }

    /** Checks that the app asked the player service to play, with the given song at the queue's position. */
    public void assertPlays(String title) {
        // Reads the application's queue of started services, so each call consumes one intent; a
        // second call after a single play gets null and fails.
        Intent play = shadowOf((Application) context).getNextStartedService();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("action.ACTION_PLAY", play.getAction());
        // The title is checked through the shared queue: with playPos 2, the song at index 2 of
        // AppConfig.songs must have it.
        assertEquals(title, AppConfig.songs.get(AppConfig.playPos).title);
    }

    /** Hands each service intent the app started to its service, as the system does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deliverStartedServices() throws Exception {
        // Drains the started-service queue. The first intent for a class builds and creates its
        // service, later ones reuse it, and every intent goes through startCommand with flags and
        // start id 0.
        for (Intent i; (i = shadowOf((Application) context).getNextStartedService()) != null; ) {
            Class cls = Class.forName(i.getComponent().getClassName());
            if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(cls, i).create());
            services.get(cls).withIntent(i).startCommand(0, 0);
        }
    }

    /** Starts an activity the way the system does and lets its background work finish. */
    public <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and becoming visible, so it is on
        // screen before settle lets its loads finish.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public <T extends Activity> T launch(Class<T> cls) throws Exception {
        return launch(new Intent(context, cls));
    }

    /** Runs the main looper (advancing its clock, for the player) until background tasks are done. */
    public static void settle() throws InterruptedException {
        // Cast to ThreadPoolExecutor so the loop can read the pool's active count and queue.
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        // Ends after ten quiet rounds in a row, or after 500 rounds at most (ten seconds of
        // sleeping alone), so work that never ends cannot hang the test.
        for (int quiet = 0, i = 0; quiet < 10 && i < 500; i++) {
            // Busy is read before idling, so a round that found work resets the count even if
            // idling drained it; only rounds that start idle count toward quiet.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty();
            // Advancing the clock 50 ms per round also runs delayed posts, such as the player's.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            quiet = busy ? 0 : quiet + 1;
            // The real sleep gives pool threads time to finish and post their results back to the
            // main looper.
            Thread.sleep(20);
        }
    }

    public void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    public void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network; offline installs none, which the app's checks
        // treat as no connection.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** A scroll to the end while offline asks for nothing; back online, the list is scrolled up again. */
    void scrollDownOffline(RecyclerView list) throws Exception {
        setOnline(false);
        BrowseTest.scrollDown(list);
        setOnline(true);
        // Scrolling back up 3000 pixels returns to the top, so a following scrollDown reaches the
        // end again and can ask for the next page.
        list.scrollBy(0, -3000);
        settle();
    }

    /** The helper names the app sent, in order. */
    public List<String> sent() {
        List<String> names = new ArrayList<>();
        // Follows the order of server.requests(), so names appear in the order the server received
        // them.
        for (JsonObject request : server.requests()) names.add(request.get("helper_name").getAsString());
        return names;
    }

    /** The pages the app asked for with that helper, in order. */
    public List<String> pages(String helper) {
        List<String> pages = new ArrayList<>();
        for (JsonObject request : server.requests()) {
            if (request.get("helper_name").getAsString().equals(helper)) pages.add(request.get("page").getAsString());
        }
        return pages;
    }

    public JsonObject lastRequest(String helper) {
        // Keeps overwriting, so the last matching request wins; returns null if that helper was
        // never sent.
        JsonObject found = null;
        for (JsonObject request : server.requests()) {
            if (request.get("helper_name").getAsString().equals(helper)) found = request;
        }
        return found;
    }

    public static List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }
}
