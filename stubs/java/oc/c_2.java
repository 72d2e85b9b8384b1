// Stand-in for the in-app-messaging ClientAppInfo proto (obfuscated name).
package oc;

import com.google.protobuf.w_2;

public final class c_2 extends w_2 {
    public static w_2.a_2 D() {
        return new w_2.a_2(new c_2());
    }

    /**
     * This setter and the two after it are empty here, so the value is dropped, while a generated
     * proto setter stores it in the message.
     */
    public static void A(c_2 message, String gmpAppId) {
    }

    public static void B(c_2 message, String appInstanceId) {
    }

    public static void C(c_2 message, String appInstanceIdToken) {
    }
}
