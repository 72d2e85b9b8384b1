// Stand-in for ExoPlayer's Player, Player.Listener and Player.Events (renamed).
package o5;

public interface PlayerApi {
    interface Listener {
        void onTracksChanged(Object tracks);

        void onSnapshotChanged(Object snapshot);

        void onEvents(Object player, EventSet events);
    }

    final class EventSet {
        public EventSet(f7.EventFlags flags) {
        }
    }
}
