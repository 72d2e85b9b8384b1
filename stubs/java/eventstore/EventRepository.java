// Stand-in for a datatransport event-store read.
package eventstore;

public interface EventRepository {
    Object loadItems();
}
