// Stand-in for a datatransport event-store operation.
package eventstore;

public interface StoreOperation {
    Object perform();
}
