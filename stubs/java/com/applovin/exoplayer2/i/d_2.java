// Stand-in for the shaded ExoPlayer SimpleSubtitleDecoder (obfuscated name).
package com.applovin.exoplayer2.i;

public class d_2 {
    public void a(k_2 buffer) {
    }
}
