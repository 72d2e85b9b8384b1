// Stand-in for ExoPlayer's ListenerSet events (renamed).
package f7;

public final class ResultListener {
    public interface Event {
        void invoke(Object listener);
    }

    public interface BatchEvent {
        void onBatch(Object listener, EventFlags flags);
    }
}
