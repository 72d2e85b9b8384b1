// Stand-in for the datatransport SynchronizationGuard.
package guard;

public interface SyncGuard {
    interface Section {
        Object getItems();
    }
}
