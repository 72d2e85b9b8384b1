// Stand-in for the shaded ExoPlayer MediaMetadata and its Builder (obfuscated names).
package com.applovin.exoplayer2;

public final class ac_2 {
    public static final class a_2 {
    }
}
