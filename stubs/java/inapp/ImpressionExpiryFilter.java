// Stand-in for the in-app-messaging RateLimiterClient (renamed).
package inapp;

public class ImpressionExpiryFilter {
    public static TimedImpressionKey DEFAULT_KEY = new TimedImpressionKey();
    public Clock clock;

    public interface Clock {
        long now();
    }
}
