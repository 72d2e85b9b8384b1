// Stand-in for the in-app-messaging CampaignCacheClient (renamed).
package sb;

import android.app.Application;

public class CampaignCacheClient {
    public Clock clock;
    public Application application;
    public Object cachedResponse;

    public interface Clock {
        long now();
    }
}
