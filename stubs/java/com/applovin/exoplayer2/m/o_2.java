// Stand-in for the shaded ExoPlayer VideoSize (obfuscated name).
package com.applovin.exoplayer2.m;

public final class o_2 {
}
