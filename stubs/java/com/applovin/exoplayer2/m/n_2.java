// Stand-in for the shaded ExoPlayer VideoRendererEventListener and its EventDispatcher (obfuscated names).
package com.applovin.exoplayer2.m;

public interface n_2 {
    final class a_2 {
        public static void h(a_2 dispatcher, o_2 videoSize) {
        }
    }
}
