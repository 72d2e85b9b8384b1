// Stand-in for the shaded ExoPlayer ProgressiveMediaExtractor and its Factory (obfuscated names).
package com.applovin.exoplayer2.h;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface s_2 {
    int a(com.applovin.exoplayer2.e.u_2 seekPosition) throws IOException;

    void b();

    long c();

    void a();

    void a(long position, long timeUs);

    void a(com.applovin.exoplayer2.k.g dataReader, Uri uri, Map<String, List<String>> responseHeaders,
            long position, long length, com.applovin.exoplayer2.e.j_2 output) throws IOException;

    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
