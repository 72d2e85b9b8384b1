// Stand-in for the in-app-messaging RateLimit model (renamed).
package limits;

public abstract class RateLimit {
    public abstract String key();
}
