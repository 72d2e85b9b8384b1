// Stand-in for ExoPlayer's ListenerSet (renamed).
package util;

public final class ListenerList {
    public interface Event {
        void invoke(Object listener);
    }
}
