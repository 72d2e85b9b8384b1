// Stand-in for an ExoPlayer analytics listener (renamed).
package analytics;

public interface AnalyticsEventListener {
    void onEvent();
}
