/*
 * Forwards events from many listener and callback interfaces to the object in target, using kind
 * to pick the behaviour where one interface serves several screens. The database callback clears
 * dropped events and stamps an upload time; the UI callbacks save a switch, set an effect
 * strength, open the player or a playlist, pass loaded native ads to adapters, or show
 * interstitials. Each branch casts target to its expected type, so building a handler with the
 * wrong kind throws ClassCastException when the event fires.
 */
package app.eventstore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.nemosofts.lk.view.SwitchButton;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vmstudio.masstamilanpro.R;

import app.ads3.AppSettings;
import app.ads3.RecyclerTapListener;
import app.audio.AlbumsFragment;
import app.callback.AdCompletionCallback;
import config.AppConfig;
import app.model.Playlist2;
import app.ui.ArtistListFragment;
import app.ui.CategoryListFragment;
import app.ui.PlaylistFragment;
import app.ui.TrendingSongsFragment;
import app.ui.adapter.CategoryAdapter;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.QueueActivity;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import lantevik.tamilaudiopro.view.AnalogController;
import lantevik.tamilaudiopro.view.EqualizerView;

import o5.c1;
import o5.e1_2;

/**
 * Shared callback implementation; {@code kind} selects which target type and behaviour is used.
 */
public final class ActionHandler implements EventStore.DatabaseFunction, f7.m_2.a_2, q6.v_2.a_2, x3.b_2, AdCompletionCallback, SwitchButton.c_2, RecyclerTapListener.ItemClickListener, NativeAd.OnNativeAdLoadedListener, AnalogController.OnProgressChangedListener {

    /**
     * onItemClick(int, String) branches on 6, onNativeAdLoaded on 10, invoke on 1 and
     * onItemClick(int) on 8; any other value takes the default branch.
     */
    public final int kind;
    public final Object target;

    public ActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Runs inside whatever database call supplies the SQLiteDatabase: it empties
     * log_event_dropped, then writes the clock's current time as last_metrics_upload_ms, appended
     * as a plain long so no binding is needed. Always returns null.
     */
    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        StringBuilder sb = new StringBuilder("UPDATE global_log_event_state SET last_metrics_upload_ms=");
        sb.append(eventStore.clock.getTime());
        database.compileStatement(sb.toString()).execute();
        return null;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    @Override
    public final void g(boolean checked) {
        AppSettings appSettings = ((SettingNowPlayingActivity) this.target).sharedPref;
        Boolean checkedValue = Boolean.valueOf(checked);
        boolean enabled = checkedValue.booleanValue();
        SharedPreferences.Editor editor = appSettings.editor;
        editor.putBoolean("switch_snow_fall", enabled);
        editor.apply();
    }

    @Override
    public final void onProgressChanged(int i) {
        EqualizerView equalizerView = (EqualizerView) this.target;
        // Linear scale truncated to short: progress 19 gives 1000 and progress 10 gives 526.
        // AppConfig keeps the value even if setStrength throws, because that failure is only
        // logged.
        short s = (short) (i * 52.63158f);
        AppConfig.effectStrength = s;
        try {
            equalizerView.effect.setStrength(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(int i, String str) {
        switch (this.kind) {
            case 6:
                // Kind 6 ignores the position and text and only asks PlayerService to play.
                QueueActivity queueActivity = (QueueActivity) this.target;
                Intent intent = new Intent(queueActivity, PlayerService.class);
                intent.setAction("action.ACTION_PLAY");
                queueActivity.startService(intent);
                return;
            default:
                PlaylistFragment playlistFragment = (PlaylistFragment) this.target;
                Playlist2 playlist2 = (Playlist2) playlistFragment.adapter.items.get(i);
                // A null row is skipped silently; otherwise its id and name go to
                // AudioByIDActivity with the playlist string as the type.
                if (playlist2 != null) {
                    Intent intent2 = new Intent(playlistFragment.getActivity(), (Class<?>) AudioByIDActivity.class);
                    intent2.putExtra("type", playlistFragment.getString(R.string.playlist));
                    intent2.putExtra("id", playlistFragment.adapter.items.get(i).id);
                    intent2.putExtra("name", playlistFragment.adapter.items.get(i).name);
                    playlistFragment.startActivity(intent2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (this.kind) {
            case 10:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                try {
                    // While the loader is still fetching, ads are only buffered. Once loading is
                    // done, the buffer is copied into the adapter, the adapter is flagged as
                    // holding ads, and every row whose item is null is refreshed so it can show
                    // one.
                    if (categoryListFragment.adLoader.isLoading()) {
                        categoryListFragment.nativeAds.add(nativeAd);
                        return;
                    }
                    categoryListFragment.nativeAds.add(nativeAd);
                    CategoryAdapter categoryAdapter = categoryListFragment.adapter;
                    categoryAdapter.isAdLoaded = Boolean.TRUE;
                    categoryAdapter.nativeAds.addAll(categoryListFragment.nativeAds);
                    for (int i2 = 0; i2 < categoryAdapter.items.size(); i2++) {
                        if (categoryAdapter.items.get(i2) == null) {
                            categoryAdapter.notifyItemChanged(i2);
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                final TrendingSongsFragment trendingSongsFragment = (TrendingSongsFragment) this.target;
                try {
                    // Ads go straight to the adapter one at a time; a failure is logged and the ad
                    // is dropped.
                    trendingSongsFragment.adapter.addNativeAd(nativeAd);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 passes field f of the c1 target to the listener's T; every other kind
                // ignores target and calls g0 on the argument.
                c1 state = (c1) this.target;
                e1_2.c_2 listener = (e1_2.c_2) obj;
                listener.T(state.f);
                return;
            default:
                ((p5.b_2) obj).g0();
                return;
        }
    }

    @Override
    public final void onItemClick(int i) {
        switch (this.kind) {
            case 8:
                ((AlbumsFragment) this.target).helper.showInterstitialAd(i, "");
                return;
            default:
                ((ArtistListFragment) this.target).apiClient.showInterstitialAd(i, "");
                return;
        }
    }
}
