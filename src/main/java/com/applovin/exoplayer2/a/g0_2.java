/*
 * Combines a player event dispatcher with a popup-menu handler for the recent-audio list, both
 * using the int index captured with the target. invoke picks its action by case number.
 * onMenuItemClick ignores the case number and applies the chosen menu action to the song at that
 * index.
 */
package com.applovin.exoplayer2.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.b1_2;

import com.applovin.exoplayer2.l.p_2;
import com.vmstudio.masstamilanpro.R;

import f7.m_2;

import app.home.RecentAudioAdapter;

import java.util.ArrayList;

import app.ads3.AdManager;

import model.Song;

import o5.c1;
import o5.e0_2;
import o5.e1_2;
import o5.q1_2;
import org.greenrobot.eventbus.EventBus;

public final class g0_2 implements p_2.a_2, m_2.a_2, b1_2.a_2 {
    // selects which of the merged callbacks this instance stands for
    public final int caseId;
    public final Object target;
    /**
     * Song position for menu clicks; invoke passes it on to its callee.
     */
    public final int index;

    public g0_2(int index, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.index = index;
    }

    /**
     * Case 0 forwards the index to a_2.X, and case 1 passes it to the listener's Z. Any other case
     * calls E and then d0 on the listener.
     */
    @Override
    public final void invoke(Object event) {
        int caseId = this.caseId;
        int index = this.index;
        Object target = this.target;
        switch (caseId) {
            case 0:
                a_2.X((b_2.a_2) target, index, (b_2) event);
                return;
            case 1:
                {
                    c1 playbackInfo = (c1) target;
                    e1_2.c_2 listener = (e1_2.c_2) event;
                    int playerField = e0_2.h0;
                    q1_2 timeline = playbackInfo.a;
                    listener.Z(index);
                    return;
                }
            default:
                {
                    p5.b_2 listener = (p5.b_2) event;
                    listener.E();
                    listener.d0();
                    return;
                }
        }
    }

    /**
     * The index must be valid for the adapter's songs, or get throws IndexOutOfBoundsException.
     * Share is checked first, then the YouTube search, then queue, playlist and download; unknown
     * ids do nothing.
     */
    @Override
    public final void onMenuItemClick(MenuItem item) {
        RecentAudioAdapter adapter = (RecentAudioAdapter) this.target;
        int itemId = item.getItemId();
        int index = this.index;
        AdManager songActions = adapter.adManager;
        ArrayList<Song> songs = adapter.songs;
        if (itemId != R.id.popup_share) {
            Context context = adapter.context;
            if (itemId != R.id.popup_youtube) {
                switch (itemId) {
                    case R.id.popup_add_queue:
                        {
                            config.AppConfig.songs.add(songs.get(index));
                            // After the song is queued, a Playlist with empty fields is posted.
                            EventBus.getDefault().postSticky(new model.Playlist("", "", null));
                            Toast.makeText(context, context.getString(R.string.add_to_queue), 0).show();
                            break;
                        }
                    case R.id.popup_add_song:
                        songActions.showPlaylistDialog(songs.get(index), Boolean.TRUE);
                        break;
                    case R.id.popup_download:
                        songActions.downloadSong(songs.get(index));
                        // The song is marked downloaded as soon as the download is requested.
                        songs.get(index).downloaded = Boolean.TRUE;
                        break;
                    default:
                        break;
                }
            } else {
                try {
                    // Search intent aimed at the YouTube app with the song title as the query.
                    // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an
                    // activity.
                    Intent intent = new Intent("android.intent.action.SEARCH");
                    intent.setPackage("com.google.android.youtube");
                    intent.putExtra("query", songs.get(index).title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.youtube_not_installed), 0).show();
                }
            }
        } else {
            songActions.shareSong(songs.get(index), Boolean.TRUE);
        }
    }
}
