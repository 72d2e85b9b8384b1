/*
 * Ad-completion callback that plays a trending song. After the ad it makes sure the shared queue
 * holds the fragment's songs, stores the tapped position and sends ACTION_PLAY to PlayerService.
 */
package d0;

import android.content.Intent;

import app.callback.AdCompletionCallback;
import app.ui.TrendingSongsFragment;
import config.AppConfig;
import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * Ad-completion callback of the app; kind selects the branch (19: play a trending song).
 */
public final class c_2 implements AdCompletionCallback {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, String id) {
        TrendingSongsFragment fragment = (TrendingSongsFragment) target;
        // The queue is replaced only when it holds another list.
        if (!AppConfig.queueSource.equals(fragment.trendingCategory)) {
            AppConfig.songs.clear();
            AppConfig.songs.addAll(fragment.songs);
            AppConfig.queueSource = fragment.trendingCategory;
            AppConfig.isNewPlaylist = true;
        }
        // These run on every call, even when the queue is kept; e.g. tapping row 3 of the list
        // already queued only moves playPos to 3.
        AppConfig.isOnline = true;
        AppConfig.playPos = position;
        Intent intent = new Intent(fragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        fragment.getActivity().startService(intent);
    }
}
