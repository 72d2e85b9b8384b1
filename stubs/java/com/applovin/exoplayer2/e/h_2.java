// Stand-in for the shaded ExoPlayer Extractor (obfuscated name).
package com.applovin.exoplayer2.e;

import java.io.IOException;

public interface h_2 {
    boolean a(i_2 input) throws IOException;

    int a(i_2 input, u_2 seekPosition) throws IOException;

    void a(long position, long timeUs);

    void c();

    void a(j_2 output);
}
