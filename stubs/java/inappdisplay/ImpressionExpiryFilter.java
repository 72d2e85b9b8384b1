// Stand-in for the in-app-messaging RateLimiterClient (renamed).
package inappdisplay;

public class ImpressionExpiryFilter {
    public static TimedImpressionKey EMPTY_KEY = new TimedImpressionKey();
    public Object cached;
}
