// Stand-in for the in-app-messaging FetchEligibleCampaignsResponse proto (obfuscated name).
package oc;

import com.google.protobuf.w_2;

import java.util.ArrayList;
import java.util.List;

public final class e_2 extends w_2 {
    public long expiration;
    public final List<nc.b_2> campaigns = new ArrayList<>();

    public static e_2 B() {
        return new e_2();
    }

    public long C() {
        return expiration;
    }

    public List<nc.b_2> D() {
        return campaigns;
    }

    public static void A(e_2 message, long expiration) {
        message.expiration = expiration;
    }

    /**
     * Returns a builder for every method kind, unlike protobuf lite's dynamicMethod.
     */
    @Override
    public Object p(w_2.f_2 method) {
        return new a_2(this);
    }

    public static final class a_2 extends w_2.a_2 {
        public a_2(e_2 instance) {
            super(instance);
        }
    }
}
