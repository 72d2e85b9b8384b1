// Stand-in for the shaded ExoPlayer SubtitleOutputBuffer (obfuscated name).
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
