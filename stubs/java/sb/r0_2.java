// Stand-in for the in-app-messaging RateLimitProto.RateLimit (obfuscated name).
package sb;

import com.google.protobuf.w_2;

import java.util.HashMap;
import java.util.Map;

public final class r0_2 extends w_2 {
    public final Map<String, q0_2> limits = new HashMap<>();

    public static w_2.a_2 D(r0_2 rateLimit) {
        r0_2 copy = new r0_2();
        copy.limits.putAll(rateLimit.limits);
        return new w_2.a_2(copy);
    }

    public static Map<String, q0_2> A(r0_2 rateLimit) {
        return rateLimit.limits;
    }
}
