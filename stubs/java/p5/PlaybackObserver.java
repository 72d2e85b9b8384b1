// Stand-in for an ExoPlayer analytics listener (renamed).
package p5;

public interface PlaybackObserver {
    void onPlayerReleased();
}
