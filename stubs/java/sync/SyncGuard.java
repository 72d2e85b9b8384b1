// Stand-in for the datatransport SynchronizationGuard.
package sync;

public interface SyncGuard {
    interface Section<T> {
        T execute();
    }
}
