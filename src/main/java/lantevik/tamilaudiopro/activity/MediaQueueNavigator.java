package lantevik.tamilaudiopro.activity;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;

import config.AppConfig;
import model.Song;

/**
 * The media session's queue: one entry per song of the play queue, in player order.
 */
public class MediaQueueNavigator extends TimelineQueueNavigator {

    public MediaQueueNavigator(MediaSessionCompat mediaSession) {
        super(mediaSession);
    }

    @Override
    public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
        return getMediaDescription(windowIndex);
    }

    public MediaDescriptionCompat getMediaDescription(int windowIndex) {
        Song song = AppConfig.songs.get(windowIndex);
        return new MediaDescriptionCompat.Builder()
                .setMediaId(song.id)
                .setTitle(song.title)
                .setSubtitle(song.artist)
                .build();
    }
}
