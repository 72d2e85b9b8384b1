// Stand-in for ExoPlayer's ListenerSet (renamed).
package playback;

public final class ListenerGroup {
    public interface Event {
        void invoke(Object listener);
    }
}
