// Stand-in for the shaded ExoPlayer DefaultExtractorInput (obfuscated name).
package com.applovin.exoplayer2.e;

public final class e_2 implements i_2 {
    public final long position;

    public e_2(com.applovin.exoplayer2.k.g dataReader, long position, long length) {
        this.position = position;
    }

    public void a() {
    }

    @Override
    public long c() {
        return position;
    }
}
