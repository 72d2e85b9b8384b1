// Stand-in for ExoPlayer's Player.Listener (renamed).
package listeners;

import playback.PlaybackSettings;

public interface PlayerListener {
    void onDrained();

    void onSettingsChanged(PlaybackSettings settings);

    void onReleased();
}
