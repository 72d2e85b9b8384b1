// Stand-in for a listener the shaded ExoPlayer notifies (renamed).
package recording;

public interface RecordWriter {
    void release();
}
