// Stand-in for ExoPlayer's Player (renamed).
package playback;

import metadata.Metadata;

public interface Player {
    interface Listener {
        void onStateChanged(PlaybackState state);

        void onMetadata(Metadata metadata);
    }
}
