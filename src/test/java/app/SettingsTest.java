/*
 * Covers the settings screens: theme and language choices recreate screens in the new look, and
 * audio and download quality are saved and loaded on the next start. The download picks its URL
 * from the download quality, and the notification switch reaches OneSignal, as seen in the log.
 * Settings also open the about, privacy and terms pages, and a suggestion is sent with its picked
 * image. night reads the night bit of the configuration and background reads the window colour.
 * openSettings keeps the controller, so each read after a change calls get() again. Tests launch
 * SplashActivity first so saved settings load, and static AppConfig values they change are set
 * back at the end.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.vmstudio.masstamilanpro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.ads3.AdManager;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.AboutActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;
import lantevik.tamilaudiopro.activity.SplashActivity;
import lantevik.tamilaudiopro.activity.SuggestionActivity;
import lantevik.tamilaudiopro.activity.WebActivity;
import model.Song;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    static boolean night(Activity activity) {
        // uiMode packs other bits too, so only the masked night bits are compared with
        // UI_MODE_NIGHT_YES.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    static int background(Activity activity) {
        // Assumes the window background is a plain colour; any other drawable makes the cast
        // throw.
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    /** The settings screen, kept in its controller so the screen a theme or language change recreates can be read. */
    ActivityController<SettingActivity> openSettings() throws Exception {
        // setup runs the activity through create, start and resume before the test touches it.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        settle();
        return controller;
    }

    @Test
    public void changingTheThemeBringsTheScreensBackInIt() throws Exception {
        launch(SplashActivity.class);
        ActivityController<SettingActivity> controller = openSettings();
        assertFalse(night(controller.get()));
        // Dark, dark grey and dark blue each give the screen its own background and toolbar.
        Set<Integer> backgrounds = new HashSet<>(), toolbars = new HashSet<>();
        for (int option : new int[]{R.id.tv_dark, R.id.tv_dark_grey, R.id.tv_dark_blue}) {
            // Each theme choice may recreate the screen, so controller.get() is read again after
            // the click.
            click(controller.get().findViewById(option));
            backgrounds.add(background(controller.get()));
            toolbars.add(((ColorDrawable) controller.get().findViewById(R.id.toolbar).getBackground()).getColor());
        }
        // Three distinct colours in each set means no two dark options share a background or a
        // toolbar colour.
        assertEquals(3, backgrounds.size());
        assertEquals(3, toolbars.size());
        SettingActivity setting = controller.get();
        assertTrue(night(setting));
        // The last pick, dark blue, shows its label in the selected colour.
        assertEquals(theme.ColorResolver.selectedColor(setting), setting.tvDarkBlue.getCurrentTextColor());
        assertTrue(night(launch(MainActivity.class)));

        // The next start loads the saved theme.
        AppConfig.appTheme = 0;
        AppConfig.isDarkMode = false;
        launch(SplashActivity.class);
        assertEquals(3, AppConfig.appTheme);
        AboutActivity about = launch(AboutActivity.class);
        assertTrue(night(about));
        // A screen opened later takes the same background as settings under the same theme.
        assertEquals(background(setting), background(about));

        click(controller.get().findViewById(R.id.tv_classic));
        assertFalse(night(controller.get()));
        assertFalse(night(launch(MainActivity.class)));
    }

    @Test
    public void changingTheLanguageBringsTheScreensBackInIt() throws Exception {
        // The server's app details turn the language option on, so the row can be used.
        server.setAppDetail("is_language", "true");
        launch(SplashActivity.class);
        ActivityController<SettingActivity> controller = openSettings();
        assertTrue(texts(controller.get()).contains("Clear cache"));
        click(controller.get().findViewById(R.id.ll_language));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rd_lang_tr));
        click(dialog.findViewById(R.id.tv_lang_submit));
        assertFalse(dialog.isShowing());
        // After the choice is submitted, the recreated settings screen shows its texts in the
        // chosen language, as do screens launched afterwards.
        assertTrue(texts(controller.get()).containsAll(List.of("Ayarlar", "Önbelleği temizle")));
        assertTrue(texts(launch(SettingQualityActivity.class)).contains("Ses kalitesi"));
        assertTrue(texts(launch(MainActivity.class)).contains("Pano"));
        click(controller.get().findViewById(R.id.ll_language));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rd_lang_ml));
        click(dialog.findViewById(R.id.tv_lang_submit));
        assertTrue(texts(controller.get()).containsAll(List.of("ക്രമീകരണങ്ങൾ", "കാഷെ മായ്ക്കുക")));
        // Language support is switched back off so later tests are not shown in the chosen
        // language.
        AppConfig.isLocaleEnabled = false;
    }

    void chooseQuality(SettingQualityActivity screen, int row, int radio) throws Exception {
        click(screen.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(radio));
        click(dialog.findViewById(R.id.tv_yes_btn_quality));
        // The confirm button must close the dialog after saving the choice.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void audioAndDownloadQualityAreKeptTheDownloadUsesItsOwnAndNotificationsReachPush() throws Exception {
        launch(SplashActivity.class);
        SettingActivity setting = openSettings().get();
        click(setting.findViewById(R.id.switch_noti));
        click(setting.findViewById(R.id.switch_noti));
        // Three entries for two clicks: the first comes before either click, then each click flips
        // the push setting.
        assertEquals(List.of("disablePush false", "disablePush true", "disablePush false"),
                ShadowLog.getLogsForTag("OneSignal").stream().map(log -> log.msg).collect(Collectors.toList()));
        click(setting.findViewById(R.id.ll_audio_quality));
        SettingQualityActivity quality = launch(shadowOf(setting).getNextStartedActivity());
        chooseQuality(quality, R.id.ll_audio_quality, R.id.rd_high);
        chooseQuality(quality, R.id.ll_download_quality, R.id.rd_low);
        // The high audio choice is stored as 2 and the low download choice as 3.
        assertEquals(2, AppConfig.streamQuality);
        assertEquals(3, AppConfig.downloadQuality);

        // The next start loads both.
        AppConfig.streamQuality = AppConfig.downloadQuality = 1;
        launch(SplashActivity.class);
        assertEquals(2, AppConfig.streamQuality);
        assertEquals(3, AppConfig.downloadQuality);

        Song song = new Song("1", "Artist", "http://h/normal.wav", "http://h/high.wav", "http://h/low.wav", "", "Title", "", "", "0", "0", "0", false);
        new AdManager(quality).downloadSong(song);
        // downloadQuality 3 selects the low URL, not the one matching the stream quality.
        assertEquals("http://h/low.wav", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("downloadUrl"));
        // Restores the default quality for later tests.
        AppConfig.streamQuality = AppConfig.downloadQuality = 1;
    }

    @Test
    public void settingsOpenAboutPrivacyAndTermsPages() throws Exception {
        launch(SplashActivity.class);
        SettingActivity setting = openSettings().get();
        click(setting.findViewById(R.id.ll_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        int[] rows = {R.id.ll_privacy, R.id.ll_terms};
        String[] titles = {"Privacy policy", "Terms and conditions"};
        for (int i = 0; i < rows.length; i++) {
            click(setting.findViewById(rows[i]));
            WebActivity web = launch(shadowOf(setting).getNextStartedActivity());
            assertEquals(titles[i], web.getTitle().toString());
            assertTrue(texts(web).contains(titles[i]));
            // The web view loads exactly the URL passed in the web_url extra.
            assertEquals(web.getIntent().getStringExtra("web_url"), shadowOf(web.webView).getLastLoadedUrl());
            assertTrue(web.getIntent().getStringExtra("web_url").endsWith(i == 0 ? "/privacy_policy.php" : "/terms.php"));
        }
    }

    @Test
    public void aSuggestionIsSentWithItsImageAndAnEmptyTitleIsRefused() throws Exception {
        // Signs in as user "1", the user_id the sent suggestion must carry.
        NewsTest.signIn(context, "1");
        SuggestionActivity suggestion = launch(SuggestionActivity.class);
        click(suggestion.findViewById(R.id.button_sugg_submit));
        assertEquals("Enter your title here", ShadowToast.getTextOfLatestToast());
        // An empty title is refused before any request is sent.
        assertTrue(server.suggestions().isEmpty());

        suggestion.titleInput.setText("More old songs");
        suggestion.descriptionInput.setText("Please add the 1960s albums");
        // The permission is granted first so the tap opens the picker instead of asking for
        // access.
        shadowOf(suggestion.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(suggestion.findViewById(R.id.ll_sugg));
        Intent pick = shadowOf(suggestion).getNextStartedActivityForResult().intent;
        // The picker is a chooser around a GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File image = new File(context.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 4 by 4 PNG into the cache so the picked URI points to a readable
            // image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file as the picker's result, just as a user choosing it would.
        shadowOf(suggestion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        click(suggestion.findViewById(R.id.button_sugg_submit));

        assertEquals(1, server.suggestions().size());
        assertEquals("More old songs", server.suggestions().get(0).get("suggest_title").getAsString());
        assertEquals("Please add the 1960s albums", server.suggestions().get(0).get("suggest_message").getAsString());
        assertEquals("1", server.suggestions().get(0).get("user_id").getAsString());
        // The request carries an image value that is not empty.
        assertFalse(server.suggestions().get(0).get("image").getAsString().isEmpty());
        // After sending, the form is cleared and a dialog is shown.
        assertEquals("", suggestion.titleInput.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
