// Stand-in for the in-app-messaging RateLimit model (renamed): time to live.
package model;

public class ImpressionPolicy {
    public long duration;

    public long getDuration() {
        return duration;
    }
}
