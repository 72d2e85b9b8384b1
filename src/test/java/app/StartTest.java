/*
 * Drives the app's start-up screens against the stub server and checks what they request, show and
 * launch. Each test builds activities with launch and follows the started intents by hand. It
 * reads sent(), which lists request names such as app_details and get_home. AppConfig statics
 * carry the app details from the splash screen into later screens, so tests that read them launch
 * SplashActivity first. Server answers are changed with setAppDetail before the screen that reads
 * them starts, and setOnline switches connectivity between launches.
 */
package app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.AboutActivity;
import lantevik.tamilaudiopro.activity.DialogActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void launcherLoadsAppDetailsAndOpensHomeBehindTheLicenceDialog() throws Exception {
        // Launching the splash screen sends app_details as its first request, and the answer fills
        // AppConfig.aboutInfo.
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals("app_details", sent().get(0));
        assertEquals("support@example.com", AppConfig.aboutInfo.email);
        // Splash hands over to MainActivity through an intent and finishes itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The captured intent is launched as it is, so MainActivity gets any extras splash put in
        // it.
        MainActivity main = launch(next);
        assertTrue(sent().contains("get_home"));
        RecyclerView home = main.findViewById(R.id.rv_home);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertTrue(home.getAdapter().getItemCount() > 0);
        assertTrue(texts(main).contains("Trending Songs"));

        // The purchase-code check stays in force: no key is stored, so its dialog shows, can't be
        // cancelled, and closing it finishes the app.
        Dialog licence = ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());
        // Back is ignored while the dialog is open; only the close icon dismisses it, and that
        // also finishes MainActivity.
        licence.onBackPressed();
        assertTrue(licence.isShowing());
        click(licence.findViewById(R.id.iv_close));
        assertFalse(licence.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void launcherOpensTheGateTheAppDetailsAskForWhoseButtonActs() throws Exception {
        // The first pass meets the maintenance gate. The end of the loop body then changes the
        // details, so the second pass meets the update gate instead.
        server.setAppDetail("is_maintenance", "true");
        // Titles in the order the gates appear: maintenance first, then update.
        String[] titles = {"Under maintenance", "Update required"};
        DialogActivity gate = null;
        for (String title : titles) {
            SplashActivity splash = launch(SplashActivity.class);
            assertTrue(splash.isFinishing());
            // gate keeps the latest DialogActivity, so after the loop it is the update gate whose
            // button is checked.
            gate = launch(shadowOf(splash).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_gate_title)).getText().toString());
            // Back must not close a gate dialog; only its button acts.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            click(dialog.findViewById(R.id.tv_gate_btn));
            assertTrue(gate.isFinishing());
            // Next, a version newer than the app's is required.
            server.setAppDetail("is_maintenance", "false");
            server.setAppDetail("app_version", "2");
        }
        // Only the update gate's button is checked for where it leads: the store page for this
        // package, over http.
        assertEquals("http://play.google.com/store/apps/details?id=" + context.getPackageName(), shadowOf(gate).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeOfflineShowsNoInternetAndRetryReloads() throws Exception {
        // Offline from the first launch, so get_home is never sent and the empty view shows the
        // no-internet message instead.
        setOnline(false);
        MainActivity main = launch(MainActivity.class);
        View empty = main.findViewById(R.id.fl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.error_internet_not_connected), ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());
        assertFalse(sent().contains("get_home"));

        setOnline(true);
        // Retry after going back online sends get_home, hides the empty view and fills the home
        // list.
        click(empty.findViewById(R.id.ll_empty_try));
        assertTrue(sent().contains("get_home"));
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aboutShowsTheAppDetailsWithShareAndRate() throws Exception {
        // Splash runs only to fill AppConfig.aboutInfo, which AboutActivity reads; its handover
        // intent is ignored here.
        launch(SplashActivity.class);
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("support@example.com", ((TextView) about.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("https://example.com", ((TextView) about.findViewById(R.id.tv_website)).getText().toString());
        assertEquals("+1 555 0100", ((TextView) about.findViewById(R.id.tv_contact)).getText().toString());

        click(about.findViewById(R.id.ll_share));
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, so the actual send intent sits in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + about.getPackageName()));

        click(about.findViewById(R.id.ll_rate));
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + about.getPackageName(), rate.getDataString());
    }

    @Test
    public void offlineStartUsesTheSavedAppDetailsIncludingAdFlags() throws Exception {
        // Details set before the first, online launch are what the app stores; the later offline
        // launch has to get them back from that store.
        server.setAppDetail("banner_ad", "true");
        server.setAppDetail("app_email", "saved@example.com");
        launch(SplashActivity.class);
        // Clearing the statics shows that the offline launch restores them, rather than the values
        // the first launch left in memory.
        AppConfig.aboutInfo = null;
        AppConfig.isBanner = false;

        setOnline(false);
        SplashActivity splash = launch(SplashActivity.class);
        // Still one request in total, because the offline launch sends none.
        assertEquals(1, sent().size());
        assertEquals("saved@example.com", AppConfig.aboutInfo.email);
        // isBanner comes back true from the stored banner_ad flag, so ad flags survive an offline
        // start along with the about details.
        assertTrue(AppConfig.isBanner);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // AboutActivity shows the restored details, so the stored email is displayed.
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("saved@example.com", ((TextView) about.findViewById(R.id.tv_email)).getText().toString());
    }
}
