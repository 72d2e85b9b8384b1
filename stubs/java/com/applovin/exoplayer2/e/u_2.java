// Stand-in for the shaded ExoPlayer PositionHolder (obfuscated name).
package com.applovin.exoplayer2.e;

public final class u_2 {
}
