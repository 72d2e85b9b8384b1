// Stand-in for the shaded ExoPlayer BinarySearchSeeker (obfuscated name).
package com.applovin.exoplayer2.e;

public final class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
