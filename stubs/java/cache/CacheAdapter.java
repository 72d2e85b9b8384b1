// Stand-in for Unity SCAR's SignalsCollector (renamed).
package cache;

import com.google.android.gms.common.api.internal.k2_2;

public class CacheAdapter {
    public CacheAdapter(k2_2 storage) {
    }
}
