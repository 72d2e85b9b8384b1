// Stand-in for the in-app-messaging ClientSignals proto (obfuscated name).
package na;

import com.google.protobuf.w_2;

public final class a_2 extends w_2 {
    public static w_2.a_2 E() {
        return new w_2.a_2(new na.a_2());
    }

    /**
     * These setters drop their value, whereas generated proto setters store the field.
     */
    public static void A(na.a_2 message, String appVersion) {
    }

    public static void B(na.a_2 message, String timeZone) {
    }

    public static void C(na.a_2 message, String sdkVersion) {
    }

    public static void D(na.a_2 message, String languageCode) {
    }
}
