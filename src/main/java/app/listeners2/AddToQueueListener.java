/*
 * Replaces the shared play queue in AppConfig with the activity's playlist songs when the dialog
 * is confirmed, then announces the change. The mode flags, the queue, the source and the position
 * are all set before the event is posted. Subscribers that redraw from AppConfig therefore see the
 * complete new state.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.vmstudio.masstamilanpro.R;

import org.greenrobot.eventbus.EventBus;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import model.Playlist;

/**
 * Confirmed "add to queue" while online or downloaded songs play: the playlist's on-device songs
 * replace that queue.
 */
public final class AddToQueueListener implements DialogInterface.OnClickListener {
    public final OfflinePlaylistBySongActivity activity;
    public final int kind;

    public AddToQueueListener(OfflinePlaylistBySongActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.isOnline = false;
        AppConfig.isDownloaded = false;
        AppConfig.songs.clear();
        AppConfig.songs.addAll(activity.songList);
        // Records which playlist the queue came from.
        AppConfig.queueSource = activity.playlist.id;
        AppConfig.isNewPlaylist = true;
        // Resets to the first song, because an index from the old queue could fall past the end of
        // the new one.
        AppConfig.playPos = 0;
        // The empty Playlist only serves as a signal: subscribers such as
        // BaseMusicActivity.onQueueChange reread AppConfig instead of the event.
        EventBus.getDefault().post(new Playlist("", "", null));
        Toast.makeText(activity, activity.getString(R.string.queue_updated), Toast.LENGTH_SHORT).show();
    }
}
