// Stand-in for Firebase Messaging's TopicsSubscriber (renamed).
package topics;

public class TopicSync {
    public Store store;
    public boolean syncing;

    public void scheduleSync(long delaySeconds) {
    }

    public interface Store {
        Object getPending();
    }
}
