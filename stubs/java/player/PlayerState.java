// Stand-in for ExoPlayer's PlaybackInfo (renamed).
package player;

public class PlayerState {
    public boolean isLoading;
}
