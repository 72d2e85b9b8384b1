// Stand-in for ExoPlayer's PlaybackParameters (renamed).
package playback;

public class PlaybackSettings {
}
