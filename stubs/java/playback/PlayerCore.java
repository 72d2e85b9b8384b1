// Stand-in for ExoPlayer's ExoPlayerImpl (renamed).
package playback;

public class PlayerCore {
    public static int DEFAULT_INDEX;
}
