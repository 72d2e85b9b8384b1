// Stand-in for Unity SCAR's ScarRewardedAd (renamed): no ad ever loads here.
package adloaders;

import android.content.Context;

import admeta.AdLoadedListener;
import admeta.AdUnitRequest;
import cache.AdEntry;

import com.unity3d.scar.adapter.common.c_2;

public class RewardedAdLoader {
    public RewardedAdLoader(Context context, AdEntry entry, AdUnitRequest request, c_2 errorHandler) {
    }

    public void loadAd(AdLoadedListener listener) {
    }
}
