/*
 * Immutable event store limits (storage size, batch size, critical-section timeout, clean-up age,
 * per-row blob size), each returned unchanged by its getter. Equality is by value against any
 * EventStoreSettings, and hashCode mixes the same five fields so equal objects hash alike.
 */
package app.eventstore;

public final class EventStoreConfig extends EventStoreSettings {

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
        long maxStorageSizeInBytes,
        int loadBatchSize,
        int criticalSectionEnterTimeoutMs,
        long eventCleanUpAge,
        int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public String toString() {
        return "EventStoreConfig{"
            + "maxStorageSizeInBytes="
            + maxStorageSizeInBytes
            + ", loadBatchSize="
            + loadBatchSize
            + ", criticalSectionEnterTimeoutMs="
            + criticalSectionEnterTimeoutMs
            + ", eventCleanUpAge="
            + eventCleanUpAge
            + ", maxBlobByteSizePerRow="
            + maxBlobByteSizePerRow
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventStoreSettings)) {
            return false;
        }
        EventStoreSettings other = (EventStoreSettings) o;
        // The other side is read through its getters, so a different EventStoreSettings
        // implementation holding the same five values counts as equal.
        return this.maxStorageSizeInBytes == other.getMaxStorageSizeInBytes()
            && this.loadBatchSize == other.getLoadBatchSize()
            && this.criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs()
            && this.eventCleanUpAge == other.getEventCleanUpAge()
            && this.maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow();
    }

    @Override
    public int hashCode() {
        // Starts at 1; for each field in declaration order it multiplies by 1000003, then XORs the
        // field in, so reordering the fields changes every hash.
        int h$ = 1;
        h$ *= 1000003;
        // A long is folded to an int by XORing its high and low halves: for 4294967301 (high half
        // 1, low half 5) this gives 1 ^ 5 = 4.
        h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h$ *= 1000003;
        h$ ^= loadBatchSize;
        h$ *= 1000003;
        h$ ^= criticalSectionEnterTimeoutMs;
        h$ *= 1000003;
        h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h$ *= 1000003;
        h$ ^= maxBlobByteSizePerRow;
        return h$;
    }
}
