// Stand-in for an in-app-messaging client with an in-memory cache (renamed).
package sb;

public class PayloadCache {
    public Object cachedValue;
}
