// Stand-in for IronSource's IronSourceBannerLayout: an empty banner view; no ad ever loads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        // The size is not used here.
        super(activity);
    }
}
