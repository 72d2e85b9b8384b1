// Stand-in for ExoPlayer's ListenerSet (renamed).
package media;

public final class ListenerGroup {
    public interface Event {
        void invoke(Object listener);
    }
}
