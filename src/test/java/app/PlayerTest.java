/*
 * Play songs end to end and check every screen that follows the player: the mini panel, the
 * notification, the queue, drive mode, the equalizer, the sleep timer and the now-playing
 * settings. Two shadows make this possible: the AudioTrack shadow advances the head with the
 * clock, and the Equalizer shadow keeps band levels. Playback runs on real threads, so helpers
 * step the main looper in small real-time slices and poll until a condition holds. tap and
 * broadcast also deliver services started meanwhile. AppConfig statics hold the queue, position
 * and modes, so emptyQueue resets them after each test.
 */
package app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ExoPlayer;
import com.shawnlin.numberpicker.NumberPicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vmstudio.masstamilanpro.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.DriveModeActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.QueueActivity;
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import lantevik.tamilaudiopro.utils.MediaButtonIntentReceiver;
import lantevik.tamilaudiopro.view.EqualizerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player: a list tap starts PlayerService, which plays the stub server's WAV songs; the panel and screens follow it. */
@Config(shadows = {PlayerTest.RealTimeAudioTrack.class, PlayerTest.DeviceEqualizer.class})
public class PlayerTest extends AppTestCase {

    /** The host's audio output, played at the clock's pace (Robolectric's takes all written bytes at once). */
    @Implements(AudioTrack.class)
    public static class RealTimeAudioTrack extends ShadowAudioTrack {
        /**
         * The shadowed track, read for its play state and sample rate.
         */
        @RealObject AudioTrack track;
        /**
         * Uptime in ms of the previous head-position read; -1 until the first read, which only
         * records the time.
         */
        long at = -1;
        /**
         * Played frames as a double so fractions earned between frequent reads are not lost to
         * rounding.
         */
        double frames;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            // Each read adds elapsed time times the sample rate, e.g. 20 ms at 44100 Hz adds 882
            // frames.
            long now = SystemClock.uptimeMillis();
            // Time only counts while playing, so a paused track's head stands still.
            if (at >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) frames += (now - at) * track.getSampleRate() / 1000.0;
            at = now;
            // Capped at the frames written so far (what the base shadow reports), so the head
            // never runs past the data.
            frames = Math.min(frames, super.getPlaybackHeadPosition());
            return (int) frames;
        }

        @Implementation
        @Override
        protected void flush() {
            // After a flush the buffer is empty, so the count restarts at 0 and the cap cannot
            // hold it at the old value.
            super.flush();
            frames = 0;
        }
    }

    /** The device's equalizer effect (Robolectric's has no band levels): five bands, two presets. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Per-band levels in millibels, all 0 (flat) at first.
         */
        short[] levels = new short[5];
        short preset;

        @Implementation protected short getNumberOfBands() { return 5; }
        /**
         * Levels run from -1500 to 1500, so a band seek bar's progress is level + 1500, e.g. level
         * -100 is progress 1400.
         */
        @Implementation protected short[] getBandLevelRange() { return new short[]{-1500, 1500}; }
        @Implementation protected short getBandLevel(short band) { return levels[band]; }
        @Implementation protected void setBandLevel(short band, short level) { levels[band] = level; }
        /**
         * Center frequencies are in milliHertz and grow fourfold per band: 60 Hz, 240 Hz, 960 Hz,
         * 3840 Hz, 15360 Hz.
         */
        @Implementation protected int getCenterFreq(short band) { return 60000 << (2 * band); }
        @Implementation protected short getNumberOfPresets() { return 2; }
        @Implementation protected String getPresetName(short p) { return p == 0 ? "Normal" : "Rock"; }
        @Implementation protected short getCurrentPreset() { return preset; }
        /**
         * Preset 0 flattens every band; preset 1 sets levels 500, 300, -100, 300 and 500.
         */
        @Implementation protected void usePreset(short p) {
            preset = p;
            levels = p == 0 ? new short[5] : new short[]{500, 300, -100, 300, 500};
        }
    }

    // Runs after every test so the next one begins with no songs, no source and play, repeat and
    // shuffle off.
    @After
    public void emptyQueue() {
        // a new process starts with an empty queue; the host keeps statics between tests
        AppConfig.songs.clear();
        AppConfig.queueSource = "";
        AppConfig.isPlayed = AppConfig.isRepeat = AppConfig.isShuffle = false;
    }

    // Advances the main looper's clock 10 ms, then sleeps 5 ms of real time so the player's own
    // threads can catch up.
    static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(5);
    }

    // Polls for up to 500 steps (at least 2.5 s of real time) and fails if the player never
    // starts.
    static ExoPlayer untilPlaying() throws Exception {
        for (int i = 0; i < 500 && !PlayerService.player.isPlaying(); i++) step();
        assertTrue(PlayerService.player.isPlaying());
        return PlayerService.player;
    }

    // Loops while the position keeps growing and stops once it drops, when the song restarts or
    // the next one begins; the -1 start lets the first round pass.
    static void untilRestarts(ExoPlayer player) throws InterruptedException {
        for (long last = -1, i = 0; i < 1000 && player.getCurrentPosition() >= last; i++) {
            last = player.getCurrentPosition();
            step();
        }
    }

    // Running the looper and then delivering started services lets PlayerService receive the
    // intents a click starts, so checks right after see the player's new state.
    void tap(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        deliverStartedServices();
    }

    void broadcast(Intent intent) throws Exception {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        deliverStartedServices();
    }

    // A key-down media button event addressed to the app's receiver, as a headset or the system
    // sends it.
    Intent button(int key) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(context, MediaButtonIntentReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    // Collects every view with the id depth-first in layout order, because list rows repeat the
    // same ids and an index picks one.
    static List<View> views(View root, int id, List<View> out) {
        if (root.getId() == id) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), id, out);
        return out;
    }

    /** Taps a trending song on the home screen; with pause, plays it until the panel shows it, then pauses. */
    MainActivity tapTrending(int row, boolean pause) throws Exception {
        MainActivity main = launch(MainActivity.class);
        tap(views(main.getWindow().getDecorView(), R.id.iv_recent, new ArrayList<>()).get(row));
        if (pause) {
            untilPlaying();
            tap(main.miniPlay);
        }
        return main;
    }

    // Opens the player's option popup and clicks each entry whose text matches; if none matches,
    // nothing is clicked.
    void popup(MainActivity main, String item) throws Exception {
        tap(main.findViewById(R.id.iv_player_option));
        ListView list = (ListView) shadowOf((Application) context).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(item)) list.performItemClick(null, i, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Returns the first posted notification, or null when none is showing.
    Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void tapASongPlaysTheListFromItAndPanelAndNotificationShowIt() throws Exception {
        MainActivity main = tapTrending(1, false);
        // Tapping row 1 queues the whole three-song list and starts at the tapped index.
        assertEquals(3, AppConfig.songs.size());
        ExoPlayer player = untilPlaying();
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(3, player.getMediaItemCount());
        assertEquals("Monsoon Dance", main.miniTitle.getText().toString());
        tap(main.findViewById(R.id.ll_min_player));
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, main.slidingPanel.getPanelState());
        // The notification is posted some time after playback starts, so this polls for up to 20
        // steps.
        for (int i = 0; i < 20 && notification() == null; i++) step();
        assertEquals("Monsoon Dance", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Meena Raj", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A shorter list tapped while the old one goes on to its last song: no crash, the tapped song plays.
        tap(main.miniPlay);
        AudioByIDActivity album = launch(new Intent(context, AudioByIDActivity.class)
                .putExtra("type", context.getString(R.string.albums)).putExtra("id", "1").putExtra("name", "Dawn Songs"));
        tap(album.miniPlay);
        // Tapping the album's first song without delivering services leaves the request pending
        // while the old three-song list reaches its last index.
        views(album.getWindow().getDecorView(), R.id.rl_song, new ArrayList<>()).get(0).performClick();
        for (int i = 0; i < 1000 && player.getCurrentMediaItemIndex() != 2; i++) step();
        assertEquals(2, player.getCurrentMediaItemIndex());
        deliverStartedServices();
        untilPlaying();
        assertEquals(2, player.getMediaItemCount());
        // Once delivered, the two-song list replaces the old one while its index 2 would be out of
        // range, and playback starts at the tapped index 0.
        assertEquals(0, player.getCurrentMediaItemIndex());
        assertEquals("Morning Raga", album.miniTitle.getText().toString());
    }

    @Test
    public void panelPlaysPausesSkipsSeeksRepeatsAndShuffles() throws Exception {
        MainActivity main = tapTrending(0, true);
        ExoPlayer player = PlayerService.player;
        // Play after the pause in tapTrending resumes the same item.
        tap(main.playerPlay);
        assertTrue(player.getPlayWhenReady());
        tap(main.findViewById(R.id.iv_player_next));
        assertEquals(1, player.getCurrentMediaItemIndex());
        untilPlaying();
        assertEquals("Monsoon Dance", main.miniTitle.getText().toString());
        tap(main.findViewById(R.id.iv_min_previous));
        assertEquals(0, player.getCurrentMediaItemIndex());
        untilPlaying();
        assertEquals("Temple Bells", main.miniTitle.getText().toString());

        tap(main.miniPlay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", main.totalTime.getText().toString());
        // Progress is in ms: releasing the bar at 900 seeks the player to 900 ms.
        main.seekBar.setProgress(900);
        shadowOf(main.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(main.seekBar);
        deliverStartedServices();
        assertEquals(900, player.getCurrentPosition());

        // Mid-list, repeat plays the song again at its end; without it the next one plays, and the last wraps to the first.
        tap(main.findViewById(R.id.iv_player_next));
        assertEquals(1, player.getCurrentMediaItemIndex());
        // One tap sets repeat-one, which the button's drawable shows.
        tap(main.playerRepeat);
        assertEquals(R.drawable.exo_controls_repeat_one, shadowOf(main.playerRepeat.getDrawable()).getCreatedFromResId());
        untilRestarts(player);
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertTrue(player.getPlayWhenReady());
        tap(main.playerRepeat);
        // A second tap turns repeat off, so the end of index 1 moves to 2, and the end of the last
        // song wraps to 0.
        for (int i = 0; i < 1000 && player.getCurrentMediaItemIndex() == 1; i++) step();
        assertEquals(2, player.getCurrentMediaItemIndex());
        for (int i = 0; i < 1000 && player.getCurrentMediaItemIndex() == 2; i++) step();
        assertEquals(0, player.getCurrentMediaItemIndex());

        // Shuffle: the song's end plays one of the list at random, which the panel and notification show.
        tap(main.playerShuffle);
        assertEquals(R.drawable.exo_controls_shuffle_on, shadowOf(main.playerShuffle.getDrawable()).getCreatedFromResId());
        assertTrue(player.getShuffleModeEnabled());
        // After the current song ends under shuffle, the next item is random, so the checks
        // compare against whatever index plays.
        untilRestarts(player);
        untilPlaying();
        step();
        // AppConfig.playPos follows the player's index even when shuffle chooses it, and Next
        // keeps them matched.
        assertEquals(AppConfig.playPos, player.getCurrentMediaItemIndex());
        String shown = AppConfig.songs.get(player.getCurrentMediaItemIndex()).title;
        assertEquals(shown, main.miniTitle.getText().toString());
        assertEquals(shown, notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        tap(main.findViewById(R.id.iv_player_next));
        assertEquals(AppConfig.playPos, player.getCurrentMediaItemIndex());
    }

    @Test
    public void notificationMediaButtonsCallsAndUnpluggingControlThePlayerAndStopEndsIt() throws Exception {
        tapTrending(0, true);
        ExoPlayer player = PlayerService.player;
        // The notification's "Next" action is fired through its PendingIntent as a tap on it
        // would.
        for (Notification.Action action : notification().actions) {
            if (action.title.toString().equals("Next")) action.actionIntent.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(1, AppConfig.playPos);
        broadcast(button(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(player.getPlayWhenReady());
        broadcast(button(KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(2, player.getCurrentMediaItemIndex());

        // A phone-state change (an incoming call) pauses; a headset hook press resumes; unplugging
        // headphones (becoming noisy) pauses again.
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertFalse(player.getPlayWhenReady());
        broadcast(button(KeyEvent.KEYCODE_HEADSETHOOK));
        assertTrue(player.getPlayWhenReady());
        broadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertFalse(player.getPlayWhenReady());

        // Stop releases the player, clears isPlayed and removes the notification.
        broadcast(button(KeyEvent.KEYCODE_MEDIA_STOP));
        assertNull(PlayerService.player);
        assertFalse(AppConfig.isPlayed);
        assertNull(notification());
    }

    @Test
    public void aSongPlayedFromAnotherListShowsAsPlayingOnItsTrendingRow() throws Exception {
        MainActivity main = launch(MainActivity.class);
        AudioByIDActivity album = launch(new Intent(context, AudioByIDActivity.class)
                .putExtra("type", context.getString(R.string.albums)).putExtra("id", "1").putExtra("name", "Dawn Songs"));
        // Plays "Temple Bells" from the album list at its index 1.
        tap(views(album.getWindow().getDecorView(), R.id.rl_song, new ArrayList<>()).get(1));
        untilPlaying();
        // The trending row at index 0 holds the same song, so it shows the playing equalizer
        // although playback began in another list.
        View row = BrowseTest.row(BrowseTest.section(main, "Trending Songs").findViewById(R.id.rv_home_section), 0);
        assertEquals("Temple Bells", ((TextView) row.findViewById(R.id.tv_recent_song)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.equalizer_view).getVisibility());
    }

    @Test
    public void theWakeLockHoldsWhilePlayingAndTheSystemDestroyingTheServiceReleasesThePlayer() throws Exception {
        tapTrending(0, false);
        untilPlaying();
        PowerManager.WakeLock lock = PlayerService.instance.getWakeLock();
        // After two minutes of clock time the wake lock is still held, so it is not a timed
        // acquire that lapses mid-song.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(lock.isHeld());
        for (int i = 0; i < 20 && notification() == null; i++) step();
        // Destroying the service directly, as the system would, must release the player and the
        // lock and clear the notification.
        services.remove(PlayerService.class).destroy();
        assertNull(PlayerService.player);
        assertFalse(lock.isHeld());
        assertNull(notification());
    }

    @Test
    public void queueScreenPlaysMovesAndRemovesRows() throws Exception {
        MainActivity main = tapTrending(0, true);
        tap(main.findViewById(R.id.iv_player_queue));
        QueueActivity queue = launch(shadowOf(main).getNextStartedActivity());
        RecyclerView rows = queue.recyclerView;
        assertEquals(3, rows.getAdapter().getItemCount());
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_audio_list));
        ExoPlayer player = PlayerService.player;
        assertEquals(2, player.getCurrentMediaItemIndex());
        untilPlaying();
        tap(main.miniPlay);

        // Dragging the playing row from 2 to 0 moves "Morning Raga" to the front; playPos and the
        // player's index follow it to 0, and the player's item 1 becomes 3.wav.
        queue.moveCallback.onMove(rows, rows.findViewHolderForAdapterPosition(2), rows.findViewHolderForAdapterPosition(0));
        assertEquals("Morning Raga", AppConfig.songs.get(0).title);
        assertEquals(0, AppConfig.playPos);
        assertEquals(0, player.getCurrentMediaItemIndex());
        assertTrue(player.getMediaItemAt(1).localConfiguration.uri.toString().endsWith("/3.wav"));

        // The option button on row 1 removes that song, leaving two in the queue, the player and
        // the panel's pager.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_list_option));
        assertEquals(2, AppConfig.songs.size());
        assertEquals("Monsoon Dance", AppConfig.songs.get(1).title);
        assertEquals(2, player.getMediaItemCount());
        assertEquals(2, main.pagerAdapter.getCount());
        // Next from index 0 now plays the remaining song, 4.wav.
        tap(main.findViewById(R.id.iv_player_next));
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/4.wav"));
    }

    // Sets the hours and minutes pickers and starts the timer; the dialog must close on start.
    void setTimer(MainActivity main, int hours, int minutes) throws Exception {
        popup(main, "Sleep timer");
        Dialog pickers = ShadowDialog.getLatestDialog();
        ((NumberPicker) pickers.findViewById(R.id.hours_picker)).setValue(hours);
        ((NumberPicker) pickers.findViewById(R.id.minute_picker)).setValue(minutes);
        tap(pickers.findViewById(R.id.tv_start_timer));
        assertFalse(pickers.isShowing());
    }

    @Test
    public void sleepTimerIsSetCancelledAndStopsThePlayerWhenItFires() throws Exception {
        MainActivity main = tapTrending(0, true);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        setTimer(main, 1, 30);
        // 1 h 30 min is 90 × 60000 = 5,400,000 ms from now, checked within 2 s.
        assertEquals(System.currentTimeMillis() + 90 * 60000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs(), 2000);
        assertEquals(View.VISIBLE, main.sleepTimerView.getVisibility());

        popup(main, "Sleep timer");
        Dialog cancel = ShadowDialog.getLatestDialog();
        tap(cancel.findViewById(R.id.tv_stop_timer));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(View.GONE, main.sleepTimerView.getVisibility());

        // A one-minute timer whose alarm is fired at once by sending its PendingIntent; the alarm
        // stops the player even while paused.
        setTimer(main, 0, 1);
        tap(main.miniPlay);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        deliverStartedServices();
        assertNull(PlayerService.player);
    }

    @Test
    public void equalizerChangesBandsAndPresetsWhileASongPlaysAndSaysPlayASongWithout() throws Exception {
        MainActivity main = tapTrending(0, true);
        popup(main, "Equalizer");
        View screen = launch(shadowOf(main).getNextStartedActivity()).getWindow().getDecorView();
        Equalizer equalizer = EqualizerFragment.equalizer;
        // The equalizer is attached to the player's audio session.
        assertEquals(PlayerService.player.getAudioSessionId(), EqualizerFragment.equalizerSessionId);
        ViewGroup bands = screen.findViewById(R.id.ll_equalizer_bands);
        assertEquals(5, bands.getChildCount());
        SeekBar bass = bands.getChildAt(0).findViewById(R.id.sb_band);
        // Progress 2000 minus the 1500 offset sets band 0 to level 500.
        shadowOf(bass).getOnSeekBarChangeListener().onProgressChanged(bass, 2000, true);
        assertEquals(500, equalizer.getBandLevel((short) 0));
        ((Spinner) screen.findViewById(R.id.sp_equalizer_preset)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, equalizer.getCurrentPreset());
        assertEquals(1400, ((SeekBar) bands.getChildAt(2).findViewById(R.id.sb_band)).getProgress());

        // After stop there is no player, so Equalizer only shows a toast and starts no screen.
        broadcast(button(KeyEvent.KEYCODE_MEDIA_STOP));
        popup(main, "Equalizer");
        assertEquals("play a song", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void driveModeFollowsAndControlsThePlayerWithItsSettings() throws Exception {
        SettingDriveModeActivity settings = launch(SettingDriveModeActivity.class);
        click(settings.findViewById(R.id.switch_drive_snow_fall));
        click(settings.findViewById(R.id.switch_keep_screen));
        SeekBar blur = settings.findViewById(R.id.sb_blur);
        blur.setProgress(12);
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        // The blur setting is stored when the bar is released; 5 is only the default used for
        // reading it back.
        assertEquals(12, context.getSharedPreferences("setting_app", Context.MODE_PRIVATE).getInt("blur_amount_drive", 5));

        MainActivity main = tapTrending(0, true);
        popup(main, "Drive mode");
        Intent open = shadowOf(main).getNextStartedActivity();
        DriveModeActivity drive = launch(open);
        assertEquals("Temple Bells", drive.titleView.getText().toString());
        // The keep-screen switch sets FLAG_KEEP_SCREEN_ON, the snow switch shows the snow view,
        // and the color setting tints the background.
        assertTrue((drive.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.VISIBLE, drive.findViewById(R.id.snow_drive).getVisibility());
        assertNotNull(drive.backgroundView.getColorFilter());
        tap(drive.playButton);
        assertTrue(PlayerService.player.getPlayWhenReady());
        tap(drive.findViewById(R.id.iv_drive_next));
        untilPlaying();
        assertEquals("Monsoon Dance", drive.titleView.getText().toString());
        tap(drive.playButton);
        assertFalse(PlayerService.player.getPlayWhenReady());

        // Toggling the color switch takes the tint off on the next launch of drive mode.
        click(settings.findViewById(R.id.switch_drive_color));
        assertNull(this.<DriveModeActivity>launch(open).backgroundView.getColorFilter());
    }

    @Test
    public void nowPlayingStyleSnowAndVolumeAreChosenKeptAndShownOnThePanel() throws Exception {
        MainActivity main = tapTrending(0, true);
        int coverWidth = main.viewPager.findViewById(R.id.iv_page_song).getWidth();
        assertEquals(View.GONE, main.snowFall.getVisibility());
        assertEquals(View.GONE, main.volumeBar.getVisibility());

        SettingNowPlayingActivity settings = launch(SettingNowPlayingActivity.class);
        click(settings.findViewById(R.id.tv_now_playing_screen));
        Dialog chooser = ShadowDialog.getLatestDialog();
        ViewPager pages = chooser.findViewById(R.id.now_playing_screen_view_pager);
        // Seven now-playing styles to choose from; the chosen page index is saved and the dialog
        // reopens on it.
        assertEquals(7, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        click(chooser.findViewById(R.id.tv_submit_btn));
        assertFalse(chooser.isShowing());
        assertEquals(3, AppConfig.playingScreen);
        click(settings.findViewById(R.id.tv_now_playing_screen));
        assertEquals(3, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.now_playing_screen_view_pager)).getCurrentItem());
        click(settings.findViewById(R.id.switch_snow_fall));
        click(settings.findViewById(R.id.switch_volume));

        // After a new start the panel's pages have style 4 (the cover on the left half), snow falls and the volume bar sets and follows the music volume.
        AppConfig.playingScreen = 0;
        main = launch(MainActivity.class);
        assertTrue(main.viewPager.findViewById(R.id.iv_page_song).getWidth() < coverWidth);
        assertEquals(View.VISIBLE, main.snowFall.getVisibility());
        assertEquals(View.VISIBLE, main.volumeBar.getVisibility());
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Moving the volume bar to 3 sets the music stream volume to 3; a later system change to 7
        // reaches the bar within a second.
        shadowOf(main.volumeBar).getOnSeekBarChangeListener().onProgressChanged(main.volumeBar, 3, true);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(7, main.volumeBar.getProgress());
    }

    @Test
    public void reportAndShareTheShownSong() throws Exception {
        MainActivity main = tapTrending(1, true);
        popup(main, "Report");
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_messages)).setText("Crackles at the start");
        click(report.findViewById(R.id.tv_submit));
        // The report carries the shown song's post id "4" and the typed message, then the dialog
        // closes with a toast.
        assertEquals("4", lastRequest("post_report").get("post_id").getAsString());
        assertEquals("Crackles at the start", lastRequest("post_report").get("report_msg").getAsString());
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isShowing());

        popup(main, "Share");
        // Share starts a chooser, and the share intent inside it carries text naming the song.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Monsoon Dance"));
    }
}
