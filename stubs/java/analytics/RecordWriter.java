// Stand-in for a listener the shaded ExoPlayer notifies (renamed).
package analytics;

import payload.PayloadInfo;

public interface RecordWriter {
    void flush();

    void begin();

    void commit();

    void write(PayloadInfo info);

    void close();
}
