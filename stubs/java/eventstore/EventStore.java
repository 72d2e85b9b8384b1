// Stand-in for the datatransport SQLiteEventStore and its metadata pair.
package eventstore;

public class EventStore {
    public interface Function {
        Object apply(Object value);
    }

    public static final class KeyValue {
        public KeyValue(String key, String value) {
        }
    }
}
