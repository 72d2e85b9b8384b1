// Stand-in for the shaded ExoPlayer ExtractorOutput (obfuscated name).
package com.applovin.exoplayer2.e;

public interface j_2 {
}
