// Stand-in for the shaded ExoPlayer Util (obfuscated name).
package com.applovin.exoplayer2.l;

import java.util.Arrays;

public final class ai_2 {
    public static <T> T a(T value) {
        return value;
    }

    public static String b(Object[] objects) {
        return Arrays.toString(objects);
    }
}
