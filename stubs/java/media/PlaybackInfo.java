// Stand-in for ExoPlayer's PlaybackInfo (renamed).
package media;

public class PlaybackInfo {
}
