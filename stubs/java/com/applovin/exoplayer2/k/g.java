// Stand-in for the shaded ExoPlayer DataReader (obfuscated name).
package com.applovin.exoplayer2.k;

public interface g {
}
