// Stand-in for ExoPlayer's PlayerMessage (renamed).
package playback;

public class PlayerMessage {
    public Target target;
    public int type;
    public Object payload;

    /**
     * Empty here, while ExoPlayer's PlayerMessage records the delivery result, marks itself
     * processed and wakes threads blocked on it.
     */
    public void markAsProcessed(boolean isDelivered) {
    }

    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerError;
    }
}
