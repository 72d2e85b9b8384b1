// Stand-in for ExoPlayer's ExoPlaybackException (renamed).
package playback;

public class PlayerError extends Exception {
}
