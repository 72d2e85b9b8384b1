// Stand-in for a listener the shaded ExoPlayer notifies (renamed).
package app.playback;

public interface RecordWriter {
    void onEvent();

    class Entry {
    }
}
