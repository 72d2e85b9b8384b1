// Stand-in for the in-app-messaging RateLimiterClient (renamed).
package messaging;

public class RateLimitStore {
    public Counter newCounter() {
        return new Counter();
    }
}
