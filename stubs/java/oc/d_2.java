// Stand-in for the in-app-messaging FetchEligibleCampaignsRequest proto (obfuscated name).
package oc;

import com.google.protobuf.w_2;
import com.google.protobuf.y_2;

public final class d_2 extends w_2 {
    public static w_2.a_2 F() {
        return new w_2.a_2(new d_2());
    }

    public static d_2 E() {
        return new d_2();
    }

    /**
     * This setter and the three after it are empty here, so the request stays blank, while a
     * generated proto setter stores each value.
     */
    public static void A(d_2 message, String projectNumber) {
    }

    public static void B(d_2 message, y_2.c_2 alreadySeenCampaigns) {
    }

    public static void C(d_2 message, na.a_2 clientSignals) {
    }

    public static void D(d_2 message, c_2 clientAppInfo) {
    }
}
