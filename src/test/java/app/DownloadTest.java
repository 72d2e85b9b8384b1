/*
 * Robolectric tests that drive song downloads end to end. A home row's menu queues a song with
 * DownloadService, and untilDone settles the looper until the service's static url queue drains.
 * Assertions then read the temp folder under external files, the AudioDatabase, notifications and
 * toasts. Other tests cover the downloads screen (listing, filtering, offline play and delete),
 * reaching downloads from an offline search, and clearing the cache in settings. Static AppConfig
 * fields and the server's media hold outlive a test, so the @After method resets them.
 */
package app;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.ads3.AudioDatabase;
import app.ui.library.DownloadsFragment;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.DownloadService;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import model.Song;

import static app.LibraryTest.pick;
import static app.LibraryTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs PlayerTest.RealTimeAudioTrack as a Robolectric shadow for every test here, since
 * several of them start playback.
 */
@Config(shadows = PlayerTest.RealTimeAudioTrack.class)
public class DownloadTest extends AppTestCase {
    @After
    public void releaseMediaAndEmptyQueue() {
        // A test that held media back must release it, or later tests would wait on the server.
        server.holdMedia(false);
        // These AppConfig fields are static and survive between tests, so each is put back to its
        // starting value.
        AppConfig.songs.clear();
        AppConfig.isOnline = true;
        AppConfig.isDownloaded = false;
    }

    /** Downloads the home "songs" row at that position through its menu. */
    Song download(MainActivity main, int position) throws Exception {
        // Clicks the row's more icon, picks Download in the popup, then hands the queued start
        // intent to DownloadService. The song is read from the adapter at the same position so the
        // caller can check its id.
        RecyclerView songs = PlaylistTest.section(main, "songs");
        click(row(songs, position).findViewById(R.id.iv_recent_more));
        pick(main, main.getString(R.string.download));
        deliverStartedServices();
        // Returns the adapter's song at that position, which is the song that was just queued.
        return ((app.home.RecentAudioAdapter) songs.getAdapter()).songs.get(position);
    }

    /** The download thread is no AsyncTask: settles until the service's queue is empty. */
    static void untilDone() throws Exception {
        // The loop is capped at 100 rounds so a stuck queue ends in failing assertions instead of
        // hanging. The extra settle runs whatever was posted after the last url left the queue.
        for (int i = 0; i < 100 && !DownloadService.urls.isEmpty(); i++) settle();
        settle();
    }

    File[] temp() {
        // Lists the temp folder under the app's external files directory, where downloaded files
        // land.
        return new File(context.getExternalFilesDir(""), "temp").listFiles();
    }

    @Test
    public void rowMenuDownloadsASongOnceAndStopCancelsTheQueue() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // With media held, neither transfer can finish, so both songs stay queued and stop can be
        // pressed mid-download.
        server.holdMedia(true);
        Song first = download(main, 0);
        download(main, 1);
        assertEquals(2, DownloadService.urls.size());
        // Waits for a file to appear in temp, which shows the first transfer has started.
        for (int i = 0; i < 100 && temp().length == 0; i++) settle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1002);
        // The notification's RemoteViews are inflated into a plain FrameLayout so its stop button
        // can be clicked like any view.
        click(shown.contentView.apply(context, new FrameLayout(context)).findViewById(R.id.iv_stop_download));
        // The stop click sends an intent to the service, and this call delivers it.
        deliverStartedServices();
        services.remove(DownloadService.class).destroy(); // the service stopped itself; the system destroys it
        // Releasing the hold lets the cancelled transfer end so the queue can empty.
        server.holdMedia(false);
        untilDone();
        assertEquals(0, temp().length);
        assertTrue(new AudioDatabase(context).getDownloads().isEmpty());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        download(main, 0);
        untilDone();
        assertTrue(new AudioDatabase(context).isDownloaded(first.id));
        assertEquals(first.id, lastRequest("song_download").get("song_id").getAsString());
        // The saved file must not begin with a RIFF header.
        assertFalse(new String(Files.readAllBytes(temp()[0].toPath())).startsWith("RIFF"));
        // A second request for a song already stored gives the already-downloaded toast and writes
        // no new file.
        download(main, 0);
        assertEquals(main.getString(R.string.already_download), ShadowToast.getTextOfLatestToast());
        assertEquals(1, temp().length);
    }

    @Test
    public void downloadsScreenListsFiltersPlaysOfflineAndDeletes() throws Exception {
        MainActivity main = launch(MainActivity.class);
        Song first = download(main, 0);
        untilDone();
        Song second = download(main, 1);
        untilDone();
        // Going offline before opening the screen shows that the downloads list works without the
        // network.
        setOnline(false);
        click(main.findViewById(R.id.tv_nav_downloads));
        DownloadActivity downloads = launch(shadowOf(main).getNextStartedActivity());
        // The screen asks for audio access; the user allows it.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(downloads).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Delivers the grant to the activity by hand, as the permission dialog has no user in a
        // test.
        downloads.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        RecyclerView list = downloads.findViewById(R.id.rv_audio);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(downloads).containsAll(Arrays.asList(first.title, second.title)));

        SearchView box = (SearchView) downloads.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // Filters on a case-changed substring: a title "Beta" becomes "ETA", so matching must be
        // case-insensitive and not anchored at the start.
        LibraryTest.search(box, second.title.substring(1).toUpperCase());
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.ll_off_songlist));
        deliverStartedServices();
        PlayerTest.untilPlaying();
        assertEquals(second.title, AppConfig.songs.get(AppConfig.playPos).title);

        // Clearing the filter brings both rows back before the delete.
        LibraryTest.search(box, "");
        click(row(list, 0).findViewById(R.id.iv_off_songlist_option));
        pick(downloads, downloads.getString(R.string.delete));
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(downloads.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        // Each download left one temp file and one .jpg, so one of each remaining shows the delete
        // removed the file, its image and its database row.
        assertEquals(1, temp().length);
        assertEquals(1, context.getExternalFilesDir("").list((dir, name) -> name.endsWith(".jpg")).length);
        assertEquals(1, new AudioDatabase(context).getDownloads().size());
    }

    @Test
    public void offlineSearchOpensTheDownloadsListWhichPlaysADownload() throws Exception {
        MainActivity main = launch(MainActivity.class);
        Song song = download(main, 2);
        untilDone();
        // The query runs online and the app then goes offline, so the results switch to their
        // offline sections.
        SearchTest.query(main, "a");
        setOnline(false);
        RecyclerView results = SearchTest.sections(main);
        click(row(results, 2).findViewById(R.id.tv_home_view_all));
        click(SearchTest.top(main).getView().findViewById(R.id.btn_empty_downloads));
        DownloadsFragment downloads = (DownloadsFragment) SearchTest.top(main);
        assertEquals(Arrays.asList(song.title), PlaylistTest.titles(downloads.downloads));
        click(row(downloads.downloadView, 0).findViewById(R.id.ll_off_songlist));
        assertPlays(song.title);
        // The song played from the downloads list, so AppConfig.isDownloaded is set.
        assertTrue(AppConfig.isDownloaded);
    }

    @Test
    public void clearCacheInSettingsEmptiesTheCacheFolders() throws Exception {
        // Writes 3 MB (3 << 20 bytes) to the cache and 1 MB to the external cache: 4 MB in all, so
        // the size label starts with "4".
        Files.write(new File(context.getCacheDir(), "a.bin").toPath(), new byte[3 << 20]);
        Files.write(new File(context.getExternalCacheDir(), "b.bin").toPath(), new byte[1 << 20]);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_nav_settings));
        SettingActivity settings = launch(shadowOf(main).getNextStartedActivity());
        assertTrue(settings.tvCacheSize.getText().toString().startsWith("4"));
        click(settings.findViewById(R.id.ll_cache));
        assertEquals(settings.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
        assertEquals("0 MB", settings.tvCacheSize.getText().toString());
        // The progress dialog shown while clearing must be closed once clearing ends.
        assertFalse(settings.progressDialog.isShowing());
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
    }
}
