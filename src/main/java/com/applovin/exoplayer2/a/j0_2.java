/*
 * Combines three callbacks around one target and an int. accept picks its branch from the int,
 * while invoke and onMenuItemClick use the int as a value. accept either rebuilds the set of
 * contextual trigger events from a campaign response or, given a Throwable, sets the rate
 * limiter's field c to d_2.c. onMenuItemClick runs song actions for the trending-audio list.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.b1_2;

import single.operators.d_2;

import com.applovin.exoplayer2.l.p_2;
import com.vmstudio.masstamilanpro.R;

import app.home.TrendingAudioAdapter;

import ib.g;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.ads3.AdManager;

import model.Song;

import qf.h_2;

import sb.r0_2;
import sb.s0_2;

import app.util.CoreUtils;
import org.greenrobot.eventbus.EventBus;

public final class j0_2 implements p_2.a_2, b1_2.a_2, vf.b_2 {
    public final Object target;
    // selects the callback in accept() and is passed on as the int argument elsewhere
    public final int index;

    public j0_2(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        int index = this.index;
        Object target = this.target;
        switch (index) {
            case 0:
                {
                    sb.b_2 triggerManager = (sb.b_2) target;
                    oc.e_2 response = (oc.e_2) value;
                    // Collects every non-empty event name from each condition of each campaign in
                    // the response; the HashSet drops duplicates.
                    HashSet triggers = new HashSet<>();
                    Iterator iterator = response.D().iterator();
                    while (iterator.hasNext()) {
                        for (g condition : (com.google.protobuf.y_2.c_2<g>) ((nc.b_2) iterator.next()).G()) {
                            if (!TextUtils.isEmpty(condition.A().B())) {
                                triggers.add(condition.A().B());
                            }
                        }
                    }
                    // A count above 50 is logged, and the set is then passed to
                    // triggerManager.c.a.
                    if (triggers.size() > 50) {
                        CoreUtils.logInfo("Too many contextual triggers defined - limiting to 50");
                    }
                    CoreUtils.logDebug("Updating contextual triggers for the following analytics events: " + triggers);
                    triggerManager.c.a(triggers);
                    return;
                }
            default:
                {
                    s0_2 rateLimiter = (s0_2) target;
                    // The error is not inspected, so every failure resets field c to d_2.c in the
                    // same way.
                    Throwable error = (Throwable) value;
                    r0_2 emptyLimit = s0_2.d;
                    rateLimiter.c = (h_2<r0_2>) (h_2) d_2.c;
                    return;
                }
        }
    }

    /**
     * Forwards the target, the int and the event to a_2.w.
     */
    @Override
    public void invoke(Object event) {
        a_2.w((b_2.a_2) target, index, (b_2) event);
    }

    /**
     * Share is checked first, then queue, playlist or download for the song at index; unknown ids
     * are ignored. An out-of-range index throws IndexOutOfBoundsException.
     */
    @Override
    public void onMenuItemClick(MenuItem item) {
        TrendingAudioAdapter adapter = (TrendingAudioAdapter) target;
        int itemId = item.getItemId();
        int index = this.index;
        AdManager songActions = adapter.adManager;
        ArrayList<Song> songs = adapter.songs;
        if (itemId != R.id.popup_share) {
            switch (itemId) {
                case R.id.popup_add_queue:
                    {
                        // Queuing appends to the shared AppConfig.songs list, posts a sticky
                        // Playlist with empty fields and shows a short toast.
                        config.AppConfig.songs.add(songs.get(index));
                        EventBus.getDefault().postSticky(new model.Playlist("", "", null));
                        Context context = adapter.context;
                        Toast.makeText(context, context.getString(R.string.add_to_queue), 0).show();
                        break;
                    }
                case R.id.popup_add_song:
                    songActions.showPlaylistDialog(songs.get(index), Boolean.TRUE);
                    break;
                case R.id.popup_download:
                    songActions.downloadSong(songs.get(index));
                    songs.get(index).downloaded = Boolean.TRUE;
                    break;
                default:
                    break;
            }
        } else {
            songActions.shareSong(songs.get(index), Boolean.TRUE);
        }
    }
}
