// Stand-in for the in-app-messaging RateLimitProto.Counter (renamed).
package inapp;

public class TimedImpression {
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
