// Stand-in for ExoPlayer's PlaybackInfo (renamed).
package playback;

public class PlaybackState {
}
