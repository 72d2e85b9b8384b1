// Stand-in for the datatransport SQLiteEventStore.
package app.eventstore;

import metrics.DroppedEvent;
import transport.Encoding;

public class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");
    public Clock clock;

    public interface Clock {
        long getTime();
    }

    public interface Transform {
        Object apply(Object value);
    }

    public interface DatabaseFunction {
        Object apply(Object value);
    }

    /**
     * Stores nothing; SQLiteEventStore counts drops per log source.
     */
    public void recordDropped(long count, DroppedEvent.Reason reason, String logSource) {
    }
}
