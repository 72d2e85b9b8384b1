// Stand-in for a chained library handler.
package events;

public final class EventChannel {
    public interface Listener {
        void onEvent(ChannelEvent event);
    }
}
