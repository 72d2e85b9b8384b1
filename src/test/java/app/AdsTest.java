/*
 * Checks ad behaviour end to end. Each test puts app_details values on the stub server and starts
 * the splash screen so AppConfig picks them up. It then opens screens and taps rows to see which
 * activity starts next. startWith zeroes the tap counters after startup so each scenario counts
 * from zero, and tapNews reads the started intent only after settle has let background work run.
 * adsOff turns the static ad switches off after each test because AppConfig is shared by every
 * test in the process.
 */
package app;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.vmstudio.masstamilanpro.R;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;

import app.ads3.AudioDatabase;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.CustomAdsActivity;
import lantevik.tamilaudiopro.activity.ForgotPasswordActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.NewsWebActivity;
import lantevik.tamilaudiopro.activity.SplashActivity;
import model.Playlist;
import model.Song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTestCase {

    @After
    public void adsOff() {
        // AppConfig fields are static and outlive the test, so a switch left on would put ads in
        // later tests; the chained assignment sets all three to false.
        AppConfig.isBanner = AppConfig.isInter = AppConfig.isCustomAds = false;
    }

    /** Turns the app_details values on and starts the app, which fills AppConfig from them. */
    void startWith(String... keyValues) throws Exception {
        // Arguments come as key, value pairs, so the count must be even: startWith("banner_ad",
        // "true") sets one detail, and a lone trailing key would index past the array.
        for (int i = 0; i < keyValues.length; i += 2) server.setAppDetail(keyValues[i], keyValues[i + 1]);
        // Clearing the splash screen's queued starts keeps its own forward navigation from being
        // returned by a later getNextStartedActivity.
        shadowOf(launch(SplashActivity.class)).clearNextStartedActivities();
        // Zeroed after launch because startup may already have moved the counters, so one tap in a
        // test gives interAdCount 1.
        AppConfig.customAdCount = AppConfig.interAdCount = 0;
    }

    /**
     * Clicks the title of the row at that adapter position, so the row must already be laid out
     * (findViewHolderForAdapterPosition gives null otherwise). Returns the next started intent, or
     * null if the tap started nothing.
     */
    static Intent tapNews(NewsActivity news, int position) throws InterruptedException {
        RecyclerView.ViewHolder row = news.recyclerView.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(R.id.tv_news_title).performClick();
        settle();
        return shadowOf(news).getNextStartedActivity();
    }

    @Test
    public void withInterstitialsOnEveryTapStillOpensForEachNetworkAndAPlaylistTapPlays() throws Exception {
        // Every network value takes the same path: with interstitial_ad_click 1, each tap counts
        // one interstitial and still opens the article.
        for (String network : new String[]{"admob", "facebook", "startapp", "applovins", "iron", "wortise"}) {
            startWith("ad_network", network, "interstitial_ad", "true", "interstitial_ad_click", "1");
            assertTrue(AppConfig.isInter);
            NewsActivity news = launch(NewsActivity.class);
            Intent open = tapNews(news, 1);
            assertEquals(network, NewsWebActivity.class.getName(), open.getComponent().getClassName());
            // Exactly 1 because startWith zeroed the counter for this network before the single
            // tap.
            assertEquals(1, AppConfig.interAdCount);
        }

        // The media URL is the stub server's URL with /api swapped for /media/1.wav, so the player
        // has a file the server can serve.
        Song song = new Song("1", "Artist", server.url().replace("/api", "/media/1.wav"), "", "", "", "Song one",
                "", "", "0", "0", "0", false);
        // Stores the song under playlist id "1" in the local database; the screen reads it back by
        // the id of the Playlist extra.
        new AudioDatabase(context).addPlaylistSong(song, "1", true);
        AudioByDBPlaylistActivity playlist = launch(new Intent(context, AudioByDBPlaylistActivity.class)
                .putExtra("item", new Playlist("1", "My playlist", new ArrayList<>())));
        RecyclerView list = playlist.findViewById(R.id.rv_audio);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertPlays("Song one");
    }

    @Test
    public void everyNthTapShowsTheHouseAdAndClosingItContinues() throws Exception {
        // With custom_ad_click 2, tap one opens the article, tap two shows the house ad instead,
        // and tap three opens again. The three taps leave interAdCount at 2.
        startWith("custom_ads", "true", "custom_ad_click", "2", "interstitial_ad", "true", "interstitial_ad_click", "1");
        NewsActivity news = launch(NewsActivity.class);
        assertEquals(NewsWebActivity.class.getName(), tapNews(news, 0).getComponent().getClassName());

        Intent ad = tapNews(news, 1);
        assertEquals(CustomAdsActivity.class.getName(), ad.getComponent().getClassName());
        // While the house ad is up nothing else has started, so row 1's article is held back until
        // the ad closes.
        assertNull(shadowOf(news).getNextStartedActivity());
        CustomAdsActivity house = launch(ad);
        // A bitmap drawable and a hidden progress bar show that the ad image finished loading
        // before the clicks below.
        assertTrue(((ImageView) house.findViewById(R.id.iv_ads)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, house.progressBar.getVisibility());
        click(house.findViewById(R.id.iv_ads));
        Intent link = shadowOf(house).getNextStartedActivity();
        assertEquals("https://example.com", link.getDataString());

        // Closing finishes the ad screen, and only then does the news screen start the article the
        // second tap asked for, row 1's /news/2.html.
        click(house.findViewById(R.id.iv_ads_close));
        assertTrue(house.isFinishing());
        Intent open = shadowOf(news).getNextStartedActivity();
        assertTrue(open.getStringExtra("URL").endsWith("/news/2.html"));
        assertEquals(NewsWebActivity.class.getName(), tapNews(news, 2).getComponent().getClassName());
        assertEquals(2, AppConfig.interAdCount);
    }

    @Test
    public void bannersAreRequestedWhereScreensAskOnlyWithAdsOnAndOnline() throws Exception {
        // With no details set, banners are off and the container stays empty.
        startWith();
        assertEquals(0, ((LinearLayout) launch(NewsActivity.class).findViewById(R.id.ll_base_banner)).getChildCount());

        startWith("banner_ad", "true");
        LinearLayout container = launch(NewsActivity.class).findViewById(R.id.ll_base_banner);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The forgot-password screen has its own banner container, which is filled the same way.
        container = launch(ForgotPasswordActivity.class).findViewById(R.id.ll_adView);
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // banner_ad stays on here because the stub server still holds the value set earlier in
        // this test; only the network changes, and so does the banner class.
        startWith("ad_network", "iron");
        container = launch(NewsActivity.class).findViewById(R.id.ll_base_banner);
        assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);

        // Offline, no banner is added even though banners are on.
        setOnline(false);
        assertEquals(0, ((LinearLayout) launch(NewsActivity.class).findViewById(R.id.ll_base_banner)).getChildCount());
    }
}
