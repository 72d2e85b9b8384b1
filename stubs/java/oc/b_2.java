// Stand-in for the in-app-messaging CampaignImpressionList proto (obfuscated name).
package oc;

import com.google.protobuf.y_2;

public abstract class b_2 {
    public abstract y_2.c_2 B();
}
