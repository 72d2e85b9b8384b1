// Stand-in for ExoPlayer's ListenerSet (renamed).
package mediautil;

public final class ListenerRegistry {
    public interface Event<T> {
        void invoke(T listener);
    }
}
