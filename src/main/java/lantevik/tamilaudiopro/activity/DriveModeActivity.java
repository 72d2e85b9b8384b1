/*
 * Shows the current queue entry, AppConfig.songs at playPos, in large type, with controls that
 * send action intents to PlayerService and a favourite toggle posted to the server. showSong fills
 * the views from AppConfig and loads artwork through DriveModeImageCallback; it runs once in
 * onCreate and again on every Song event, while LabeledToggle events drive the buffering spinner
 * and the play icon. Both subscriptions are sticky, so registering at the end of onCreate replays
 * the latest events at once. Preferences decide keep-screen-on, greyscale artwork and snow, each
 * off when unset.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.vmstudio.masstamilanpro.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.LabeledToggle;
import app.listeners2.DriveModeAuthCallback;
import app.listeners2.DriveModeImageCallback;
import app.task.ApiTask;
import config.AppConfig;
import model.Song;

/**
 * Drive mode: the playing song in large type over its blurred artwork (in grey unless the drive
 * colours are on, under falling snow if chosen), with big previous, play/pause and next buttons
 * and the favourite toggle.
 */
public class DriveModeActivity extends AppCompatActivity {

    public AppSettings settingsHelper;
    public AdManager adManager;
    public ImageView backgroundView, playButton, favouriteButton;
    public ProgressBar bufferView;
    public TextView titleView, artistView;
    /**
     * Held in a field so the target stays strongly referenced while Picasso, which keeps targets
     * weakly, is loading into it.
     */
    public final DriveModeImageCallback imageCallback = new DriveModeImageCallback(this);

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_drive_mode;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT_N();
    }

    @Override
    public int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        settingsHelper = new AppSettings(this);
        super.onCreate(savedInstanceState);
        adManager = new AdManager(this);
        if (settingsHelper.sharedPreferences.getBoolean("drive_screen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        backgroundView = findViewById(R.id.iv_drive_bg);
        titleView = findViewById(R.id.tv_drive_title);
        artistView = findViewById(R.id.tv_drive_artist);
        playButton = findViewById(R.id.iv_drive_play);
        bufferView = findViewById(R.id.pb_drive);
        favouriteButton = findViewById(R.id.iv_drive_fav);
        if (!settingsHelper.sharedPreferences.getBoolean("switch_color_drive", false)) {
            ColorMatrix grey = new ColorMatrix();
            // Saturation 0 removes all colour; the filter sits on the ImageView, so every bitmap
            // set on it later is shown in grey too.
            grey.setSaturation(0);
            backgroundView.setColorFilter(new ColorMatrixColorFilter(grey));
        }
        if (settingsHelper.sharedPreferences.getBoolean("drive_snow_fall", false)) {
            findViewById(R.id.snow_drive).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.iv_drive_close).setOnClickListener(v -> finish());
        findViewById(R.id.iv_drive_previous).setOnClickListener(v -> sendPlayerAction("action.ACTION_PREVIOUS"));
        findViewById(R.id.iv_drive_next).setOnClickListener(v -> sendPlayerAction("action.ACTION_NEXT"));
        // Toggles only when playback has already started and the player exists; otherwise PLAY
        // starts the queue from the current position.
        playButton.setOnClickListener(v -> sendPlayerAction(AppConfig.isPlayed && PlayerService.player != null ? "action.ACTION_TOGGLE" : "action.ACTION_PLAY"));
        favouriteButton.setOnClickListener(v -> toggleFavourite());

        showSong();
        // Registered after the views are bound, because sticky events are delivered on the main
        // thread during register and call showSong and touch the views.
        EventBus.getDefault().register(this);
    }

    public void showSong() {
        // An empty queue or a position past its end leaves the views as they are. Example: three
        // songs and playPos 3 returns here.
        if (AppConfig.songs.isEmpty() || AppConfig.playPos >= AppConfig.songs.size()) {
            return;
        }
        Song song = AppConfig.songs.get(AppConfig.playPos);
        titleView.setText(song.title);
        artistView.setText(song.artist);
        changeFavouriteIcon(song.isFavourite);
        if (song.imageUrl != null && !song.imageUrl.isEmpty()) {
            Picasso.get().load(song.imageUrl).into(imageCallback);
        } else {
            imageCallback.onBitmapFailed(null, null);
        }
        playButton.setImageResource(PlayerService.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    public void changeFavouriteIcon(boolean isFavourite) {
        favouriteButton.setImageResource(isFavourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void sendPlayerAction(String action) {
        // With no queue there is nothing for the service to act on, so no intent is sent.
        if (AppConfig.songs.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(action);
        startService(intent);
    }

    public void toggleFavourite() {
        // Favourites apply only to online queues, so offline queues are skipped; a logged-out user
        // is sent to login instead of posting.
        if (AppConfig.songs.isEmpty() || !AppConfig.isOnline) {
            return;
        }
        if (!settingsHelper.isLogged()) {
            adManager.toggleLogin();
            return;
        }
        Song song = AppConfig.songs.get(AppConfig.playPos);
        // Posts "favourite_post" with the song's id, the user id and "song" in the last text slot;
        // the result goes to DriveModeAuthCallback.
        new ApiTask(new DriveModeAuthCallback(this), adManager.buildRequest("favourite_post", 0, song.id, "", "", "", settingsHelper.getUserId(), "", "", "", "", "", "", "song", null), 1).execute();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(Song song) {
        showSong();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayerState(LabeledToggle toggle) {
        if ("buffer".equals(toggle.label)) {
            // Only the "buffer" label moves the spinner, and a null enabled counts as off; every
            // toggle refreshes the play icon.
            bufferView.setVisibility(Boolean.TRUE.equals(toggle.enabled) ? View.VISIBLE : View.GONE);
        }
        playButton.setImageResource(PlayerService.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
