// Stand-in for the shaded ExoPlayer DrmSessionEventListener and its EventDispatcher (obfuscated names).
package com.applovin.exoplayer2.d;

public interface g {
    final class a_2 {
        public static void f(a_2 dispatcher, g listener) {
        }
    }
}
