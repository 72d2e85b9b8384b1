// Stand-in for the shaded ExoPlayer Mp3Extractor (obfuscated name).
package com.applovin.exoplayer2.e.f;

public abstract class d_2 implements com.applovin.exoplayer2.e.h_2 {
    public void a() {
    }
}
