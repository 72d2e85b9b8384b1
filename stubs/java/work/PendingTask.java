// Stand-in for a library task failure listener (renamed).
package work;

public final class PendingTask {
    public interface Listener {
        void onFailure(Exception error);
    }
}
