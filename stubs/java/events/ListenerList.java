// Stand-in for ExoPlayer's ListenerSet (renamed).
package events;

public final class ListenerList {
    public interface ResultListener {
        void invoke(Object listener);
    }
}
