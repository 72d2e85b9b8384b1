// Stand-in for the shaded ExoPlayer FlacStreamMetadata (obfuscated name).
package com.applovin.exoplayer2.e;

public final class p_2 {
    public long a(long timeUs) {
        return 0;
    }
}
