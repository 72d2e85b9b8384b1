// Stand-in for ExoPlayer's Player (renamed).
package media;

public final class Playback {
    public interface Listener {
        void onPlaybackInfoChanged(PlaybackInfo info);
    }
}
