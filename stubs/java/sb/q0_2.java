// Stand-in for the in-app-messaging RateLimitProto.Counter (obfuscated name).
package sb;

import com.google.protobuf.w_2;

public final class q0_2 extends w_2 {
    public long value;

    public static w_2.a_2 H(q0_2 counter) {
        q0_2 copy = new q0_2();
        copy.value = counter.value;
        return new w_2.a_2(copy);
    }

    public static void B(q0_2 counter) {
        counter.value = 0;
    }

    public static void A(q0_2 counter, long value) {
        counter.value = value;
    }

    public long F() {
        return value;
    }
}
