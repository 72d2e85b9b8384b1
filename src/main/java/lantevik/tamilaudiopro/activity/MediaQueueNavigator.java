/*
 * Gives the media session a description for each queue position. TimelineQueueNavigator calls the
 * player-based overload, which reads the player's own MediaItem; the one-argument overload builds
 * the same fields from AppConfig.songs instead and overrides nothing.
 */
package lantevik.tamilaudiopro.activity;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;

import config.AppConfig;
import model.Song;

/**
 * The media session's queue: one entry per item the player holds, in player order.
 */
public class MediaQueueNavigator extends TimelineQueueNavigator {

    public MediaQueueNavigator(MediaSessionCompat mediaSession) {
        super(mediaSession);
    }

    @Override
    public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
        // the player's own items: the queue may already hold a tapped list that the player has yet to get
        MediaItem item = player.getMediaItemAt(windowIndex);
        // Carries the id, the title and the artist as subtitle, with no icon.
        return new MediaDescriptionCompat.Builder()
                .setMediaId(item.mediaId)
                .setTitle(item.mediaMetadata.title)
                .setSubtitle(item.mediaMetadata.artist)
                .build();
    }

    public MediaDescriptionCompat getMediaDescription(int windowIndex) {
        // windowIndex must be below AppConfig.songs.size(), and this reads the app's queue, which
        // can differ from the player's items.
        Song song = AppConfig.songs.get(windowIndex);
        return new MediaDescriptionCompat.Builder()
                .setMediaId(song.id)
                .setTitle(song.title)
                .setSubtitle(song.artist)
                .build();
    }
}
