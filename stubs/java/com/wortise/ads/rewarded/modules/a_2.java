// Stand-in for Wortise's Google rewarded-ad module (obfuscated name kept as the library code calls it); no reward is ever earned.
package com.wortise.ads.rewarded.modules;

import com.google.android.gms.ads.rewarded.RewardItem;

public class a_2 {

    public static void a(a_2 module, RewardItem rewardItem) {
    }
}
