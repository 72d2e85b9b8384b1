// Stand-in for ExoPlayer's ExoPlayerImpl (renamed) and its inner listener.
package o5;

public class PlayerCore {
    public Object player;
    public Object stateSnapshot;

    public static final class Watcher {
        public PlayerCore this$0;
    }
}
