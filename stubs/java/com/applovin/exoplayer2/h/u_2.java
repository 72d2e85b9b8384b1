// Stand-in for the shaded ExoPlayer ProgressiveMediaSource (obfuscated name).
package com.applovin.exoplayer2.h;

public final class u_2 {
    public static final class a_2 {
        public static s_2 b(com.applovin.exoplayer2.e.l_2 extractorsFactory) {
            return new c_2(extractorsFactory);
        }
    }
}
