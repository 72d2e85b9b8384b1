// Stand-in for the shaded ExoPlayer ListenerSet (obfuscated name).
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
