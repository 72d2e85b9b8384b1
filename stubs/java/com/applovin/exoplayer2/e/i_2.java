// Stand-in for the shaded ExoPlayer ExtractorInput (obfuscated name).
package com.applovin.exoplayer2.e;

public interface i_2 {
    long c();
}
