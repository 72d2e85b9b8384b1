// Stand-in for the in-app-messaging RateLimitProto.RateLimit (renamed).
package messaging;

import java.util.HashMap;
import java.util.Map;

public class CounterMap {
    public final Map<String, Counter> counters = new HashMap<>();

    public Counter getOrDefault(String key, Counter defaultValue) {
        return counters.getOrDefault(key, defaultValue);
    }
}
