// Stand-in for StartApp's Banner: an empty view; no ad ever loads.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public void loadAd() {
        // No ad network here: the banner stays empty.
    }
}
