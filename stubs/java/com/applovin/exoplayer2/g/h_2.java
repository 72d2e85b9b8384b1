// Stand-in for the shaded ExoPlayer Metadata.Entry default methods (obfuscated name).
package com.applovin.exoplayer2.g;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.v_2;

public final class h_2 {
    public static v_2 a(a_2.a_3 entry) {
        return null;
    }

    public static byte[] c(a_2.a_3 entry) {
        return null;
    }

    public static void b(a_2.a_3 entry, ac_2.a_2 builder) {
    }
}
