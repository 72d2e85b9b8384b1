// Stand-in for the datatransport SQLiteEventStore and its metadata pair.
package eventstore;

public class EventStore {
    public interface Function {
        Object apply(Object value);
    }

    public static final class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
