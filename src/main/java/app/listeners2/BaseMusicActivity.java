/*
 * onCreate binds the shared player views and wires each control either to an action intent for
 * PlayerService or to a flip of an AppConfig flag. Event bus subscriptions for Song, LabeledToggle
 * and Playlist events redraw through showSong and the icon updaters, which always read
 * AppConfig.songs and AppConfig.playPos, not the event. Between onResume and onPause, a
 * main-thread handler refreshes the seek and volume bars once a second. The inner pager adapter
 * keeps its own copy of the queue, which showSong refills.
 */
package app.listeners2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vmstudio.masstamilanpro.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.LabeledToggle;
import app.ads3.LocaleUtils;
import app.image.ImageLoader;
import app.task.ApiTask;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.QueueActivity;
import model.Playlist;
import model.Song;

/**
 * Base of the drawer screens: a toolbar, the screen's content in R.id.content_frame, a banner row,
 * and the sliding player panel (mini player when collapsed, now-playing pages and controls when
 * expanded) that follows the player service through the event bus.
 */
public class BaseMusicActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public static int playerState = 0;

    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public SlidingUpPanelLayout slidingPanel;
    // the app bar above the content and the bottom area below it, which screens hide
    public View appBarLayout, bottomLayout;
    // the banner row
    public LinearLayout bannerContainer;
    public View sleepTimerView;
    public Button primaryButton, secondaryButton;
    public AdManager adManager;
    public AppSettings sharedPref;
    public ViewPager viewPager;
    /**
     * Holds the pages' own copy of the queue; only showSong refills it.
     */
    public PlayerControlsListener pagerAdapter;

    public ImageView miniSong, miniPlay, playerPlay, playerShuffle, playerRepeat, playerFav, backgroundBlur;
    public ProgressBar miniBuffer, playerBuffer;
    public TextView miniTitle, miniArtist, playerTitle, playerArtist, currentTime, totalTime;
    public SeekBar seekBar, volumeBar;
    public View snowFall;
    public AudioManager audioManager;
    // the page layout of each now-playing screen style (AppConfig.playingScreen)
    public static final int[] PLAYING_SCREENS = {R.layout.row_now_playing_song, R.layout.row_now_playing_song_2, R.layout.row_now_playing_song_3,
            R.layout.row_now_playing_song_4, R.layout.row_now_playing_song_5, R.layout.row_now_playing_song_6, R.layout.row_now_playing_song_7};
    /**
     * Bound to the main looper, so seekUpdater can touch views.
     */
    public final Handler seekHandler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself every 1000 ms until onPause removes it. The volume is read again on each
     * tick, so changes made with the hardware keys show on the bar.
     */
    public final Runnable seekUpdater = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            seekHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_base_music;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences prefs = newBase.getSharedPreferences("setting_app", MODE_PRIVATE);
        // The locale comes from the "setting_app" preferences, defaulting to "en", and is applied
        // only when AppConfig.isLocaleEnabled. It has to wrap the base context here, before any
        // resources are loaded through it.
        super.attachBaseContext(AppConfig.isLocaleEnabled ? LocaleUtils.applyLocale(newBase, prefs.getString("locale", "en")) : newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new AppSettings(this);
        adManager = new AdManager(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar_main);
        slidingPanel = findViewById(R.id.sliding_layout);
        // 64 dp converted to pixels for the collapsed mini player: at density 2.0 this is 128 px.
        slidingPanel.setPanelHeight((int) (64 * getResources().getDisplayMetrics().density));
        appBarLayout = findViewById(R.id.ll_base_appbar);
        bottomLayout = findViewById(R.id.fl_base_bottom);
        bannerContainer = findViewById(R.id.ll_base_banner);
        sleepTimerView = findViewById(R.id.tv_player_timer);

        miniSong = findViewById(R.id.iv_min_song);
        miniTitle = findViewById(R.id.tv_min_title);
        miniArtist = findViewById(R.id.tv_min_artist);
        miniPlay = findViewById(R.id.iv_min_play);
        miniBuffer = findViewById(R.id.pb_min);
        playerTitle = findViewById(R.id.tv_player_title);
        playerArtist = findViewById(R.id.tv_player_artist);
        playerPlay = findViewById(R.id.iv_player_play);
        playerBuffer = findViewById(R.id.pb_player);
        playerShuffle = findViewById(R.id.iv_player_shuffle);
        playerRepeat = findViewById(R.id.iv_player_repeat);
        playerFav = findViewById(R.id.iv_player_fav);
        backgroundBlur = findViewById(R.id.iv_bg_blur);
        currentTime = findViewById(R.id.tv_player_current);
        totalTime = findViewById(R.id.tv_player_total);
        seekBar = findViewById(R.id.seekbar_player);

        findViewById(R.id.ll_min_player).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.iv_player_down).setOnClickListener(v -> slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        miniPlay.setOnClickListener(v -> playPause());
        playerPlay.setOnClickListener(v -> playPause());
        // Next and previous go to the service as intents; sendPlayerAction drops them while the
        // queue is empty.
        findViewById(R.id.iv_min_next).setOnClickListener(v -> sendPlayerAction("action.ACTION_NEXT"));
        findViewById(R.id.iv_player_next).setOnClickListener(v -> sendPlayerAction("action.ACTION_NEXT"));
        findViewById(R.id.iv_min_previous).setOnClickListener(v -> sendPlayerAction("action.ACTION_PREVIOUS"));
        findViewById(R.id.iv_player_previous).setOnClickListener(v -> sendPlayerAction("action.ACTION_PREVIOUS"));
        playerShuffle.setOnClickListener(v -> {
            // The flag is flipped first, then the service rereads the modes, then the icons show
            // the new value; the same order is used for repeat.
            AppConfig.isShuffle = !AppConfig.isShuffle;
            PlayerService.updatePlayModes();
            updateModeIcons();
        });
        playerRepeat.setOnClickListener(v -> {
            AppConfig.isRepeat = !AppConfig.isRepeat;
            PlayerService.updatePlayModes();
            updateModeIcons();
        });
        playerFav.setOnClickListener(v -> toggleFavourite());
        findViewById(R.id.iv_player_queue).setOnClickListener(v -> startActivity(new Intent(this, QueueActivity.class)));
        findViewById(R.id.iv_player_option).setOnClickListener(this::showOptionMenu);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user rewrite the clock text here, because updateSeekBar sets
                // the text itself when it moves the bar.
                if (fromUser) {
                    currentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeking waits until the finger lifts, so each drag sends a single ACTION_SEEKTO,
                // with the progress in milliseconds as the long extra "seekto".
                Intent intent = new Intent(BaseMusicActivity.this, PlayerService.class);
                intent.setAction("action.ACTION_SEEKTO");
                intent.putExtra("seekto", (long) bar.getProgress());
                startService(intent);
            }
        });

        snowFall = findViewById(R.id.snow_player);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeBar = findViewById(R.id.sb_player_volume);
        // The bar's range matches the steps of the music stream, so progress is used directly as
        // the volume index.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Flags of 0 change the volume without showing the system volume panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        // Must be loaded before the adapter creates pages, because instantiateItem indexes
        // PLAYING_SCREENS with it; only values 0 to 6 have a layout.
        AppConfig.playingScreen = sharedPref.getPlayingScreen();
        viewPager = findViewById(R.id.viewpager_song);
        pagerAdapter = new PlayerControlsListener();
        viewPager.setAdapter(pagerAdapter);

        // Draws once from the current AppConfig state. Registering afterwards delivers any sticky
        // Song or LabeledToggle event right away, which redraws again.
        updateModeIcons();
        updateSleepTimer();
        showSong();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the now-playing settings as last saved: the pages' style, snow fall, the volume bar
        pagerAdapter.notifyDataSetChanged();
        snowFall.setVisibility(sharedPref.sharedPreferences.getBoolean("switch_snow_fall", false) ? View.VISIBLE : View.GONE);
        volumeBar.setVisibility(sharedPref.sharedPreferences.getBoolean("switch_volume", false) ? View.VISIBLE : View.GONE);
        // Posted rather than run directly, so the first tick comes on the next pass of the loop
        // and then once every second.
        seekHandler.post(seekUpdater);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so that no tick updates views while the screen is paused.
        seekHandler.removeCallbacks(seekUpdater);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded player panel; the screen handles back only when the
        // panel is not expanded.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(Song song) {
        showSong();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayerState(LabeledToggle toggle) {
        // Only the "buffer" label shows or hides the spinners, and a null value counts as not
        // buffering. Every label still refreshes the play icon and the timer.
        if ("buffer".equals(toggle.label)) {
            boolean buffering = Boolean.TRUE.equals(toggle.enabled);
            miniBuffer.setVisibility(buffering ? View.VISIBLE : View.GONE);
            playerBuffer.setVisibility(buffering ? View.VISIBLE : View.GONE);
        }
        updatePlayIcon();
        updateSleepTimer();
    }

    /** The queue changed (a song added, moved or removed). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueueChange(Playlist queue) {
        // Unlike the other two subscriptions this one is not sticky, so only queue changes posted
        // while the screen is registered reach it.
        showSong();
    }

    /** Shows the song at AppConfig.playPos in the mini player and on the now-playing pages. */
    public void showSong() {
        // Refilled on every call, so the page count always follows the current queue.
        pagerAdapter.songs.clear();
        pagerAdapter.songs.addAll(AppConfig.songs);
        pagerAdapter.notifyDataSetChanged();
        // An empty queue, or a playPos past its end, hides the panel. For example, 3 songs with
        // playPos 3 hide it instead of failing in get(3).
        if (AppConfig.songs.isEmpty() || AppConfig.playPos >= AppConfig.songs.size()) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            return;
        }
        // The panel is moved only out of HIDDEN, so an expanded panel stays expanded when the song
        // changes.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        Song song = AppConfig.songs.get(AppConfig.playPos);
        miniTitle.setText(song.title);
        miniArtist.setText(song.artist);
        playerTitle.setText(song.title);
        playerArtist.setText(song.artist);
        loadImage(song.imageUrl, miniSong);
        // The blurred background loads only for songs with an image; for other songs the previous
        // background stays.
        if (song.imageUrl != null && !song.imageUrl.isEmpty()) {
            ImageLoader.get().load(song.imageUrl).into(new BlurImageCallback(this, backgroundBlur));
        }
        // false jumps straight to the current song's page without a scroll animation.
        viewPager.setCurrentItem(AppConfig.playPos, false);
        updateFavouriteIcon(song.isFavourite);
        updatePlayIcon();
    }

    public void loadImage(String image, ImageView imageView) {
        // A null or empty image skips Picasso and sets the placeholder directly.
        if (image == null || image.isEmpty()) {
            imageView.setImageResource(R.drawable.placeholder_song_light);
        } else {
            ImageLoader.get().load(image).placeholder(R.drawable.placeholder_song_light).into(imageView, null);
        }
    }

    public void updatePlayIcon() {
        int icon = PlayerService.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play;
        miniPlay.setImageResource(icon);
        playerPlay.setImageResource(icon);
    }

    public void updateModeIcons() {
        playerShuffle.setImageResource(AppConfig.isShuffle ? R.drawable.exo_controls_shuffle_on : R.drawable.exo_controls_shuffle_off);
        playerRepeat.setImageResource(AppConfig.isRepeat ? R.drawable.exo_controls_repeat_one : R.drawable.exo_controls_repeat_off);
    }

    public void updateFavouriteIcon(boolean isFavourite) {
        playerFav.setImageResource(isFavourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void updateSeekBar() {
        // With no player, both values are 0 and the clocks read 00:00. A negative duration, such
        // as an unknown length, is clamped to 0.
        long duration = PlayerService.player != null ? PlayerService.getDuration() : 0;
        long position = PlayerService.player != null ? PlayerService.player.getCurrentPosition() : 0;
        if (duration < 0) {
            duration = 0;
        }
        // Casting milliseconds to int holds lengths up to about 24.8 days.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        currentTime.setText(formatTime(position));
        totalTime.setText(formatTime(duration));
    }

    public String formatTime(long ms) {
        // For example, 125000 ms gives 125 s and "02:05". Minutes do not roll over into hours, so
        // 3725000 ms reads "62:05".
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Toggles the prepared player, or starts the song at playPos when nothing was played yet. */
    public void playPause() {
        // Three cases: an empty queue shows a toast; a queue that has played with a live player
        // toggles it; otherwise ACTION_PLAY starts the song at playPos.
        if (AppConfig.songs.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_no_songs_selected), Toast.LENGTH_SHORT).show();
        } else if (AppConfig.isPlayed && PlayerService.player != null) {
            sendPlayerAction("action.ACTION_TOGGLE");
        } else {
            sendPlayerAction("action.ACTION_PLAY");
        }
    }

    public void sendPlayerAction(String action) {
        // With an empty queue nothing is sent, so these actions never start the service without
        // songs.
        if (AppConfig.songs.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(action);
        startService(intent);
    }

    public void toggleFavourite() {
        // Only online songs can be favourited, and other queues return silently. Without a login,
        // the login flow starts instead of the request.
        if (AppConfig.songs.isEmpty() || !AppConfig.isOnline) {
            return;
        }
        if (!sharedPref.isLogged()) {
            adManager.toggleLogin();
            return;
        }
        Song song = AppConfig.songs.get(AppConfig.playPos);
        // Posts "favourite_post" for this song id and the user id. UserStatusCallback receives
        // playPos as it was at the time of the tap.
        new ApiTask(new UserStatusCallback(this, AppConfig.playPos), adManager.buildRequest("favourite_post", 0, song.id, "", "", "", sharedPref.getUserId(), "", "", "", "", "", "", "song", null), 1).execute();
    }

    public void showOptionMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.popup_now_playing, popup.getMenu());
        // The wrapper below always returns true, so every menu item counts as handled whatever
        // b0_2 does with it.
        com.applovin.exoplayer2.a.b0_2 menuListener = new com.applovin.exoplayer2.a.b0_2(this, 0);
        popup.setOnMenuItemClickListener(item -> {
            menuListener.onMenuItemClick(item);
            return true;
        });
        popup.show();
    }

    /** Called once a sleep timer is scheduled for the given wall-clock time. */
    public void onSleepTimerSet(long atTimeInMillis) {
        ((TextView) sleepTimerView).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(atTimeInMillis)));
        // The end time is written in 24-hour HH:mm form before the view is shown; a timer ending
        // at 1:30 pm reads "13:30".
        sleepTimerView.setVisibility(View.VISIBLE);
    }

    public void updateSleepTimer() {
        // The state comes from the "isTimerOn" and "sleepTime" preferences. INVISIBLE rather than
        // GONE keeps the view's space in the layout.
        if (sharedPref.sharedPreferences.getBoolean("isTimerOn", false)) {
            onSleepTimerSet(sharedPref.sharedPreferences.getLong("sleepTime", 0));
        } else {
            sleepTimerView.setVisibility(View.INVISIBLE);
        }
    }

    /** Asks for the audio read permission when it is missing; true when it is granted. */
    public boolean checkPermission() {
        // Android 13 (TIRAMISU) and later use READ_MEDIA_AUDIO; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request uses code 1 and its answer arrives later in onRequestPermissionsResult, so
        // false here means "not granted yet", not "denied".
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }

    /** The now-playing pages: one per queued song (as last shown); a page's play button plays that song. */
    public final class PlayerControlsListener extends PagerAdapter {
        public final BaseMusicActivity activity = BaseMusicActivity.this;
        public final ArrayList<Song> songs = new ArrayList<>();

        @Override
        public int getCount() {
            return songs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and rebuild every page, so
            // changes to the style and play buttons appear.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The layout is chosen by AppConfig.playingScreen at the moment the page is inflated.
            View page = LayoutInflater.from(activity).inflate(PLAYING_SCREENS[AppConfig.playingScreen], container, false);
            loadImage(songs.get(position).imageUrl, page.findViewById(R.id.iv_page_song));
            ImageView play = page.findViewById(R.id.iv_page_play);
            // The play button is hidden only on the current song's page, and only once something
            // has played; every other page shows it.
            play.setVisibility(AppConfig.isPlayed && position == AppConfig.playPos ? View.GONE : View.VISIBLE);
            play.setOnClickListener(new ActionClickListener2(this, 1, play));
            // The page is added to the container and also returned as its key, which
            // isViewFromObject compares by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
