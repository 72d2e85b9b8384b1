// Stand-in for a shaded library lambda whose run, which would tell one impression listener about a message, does nothing here.
package com.applovin.exoplayer2.b;

public final class j0_2 implements Runnable {
    public j0_2(Object listener, int kind, Object message) {
    }

    @Override
    public void run() {
    }
}
