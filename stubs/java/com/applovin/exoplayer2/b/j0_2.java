// Stand-in for a shaded library lambda that tells one impression listener about a message.
package com.applovin.exoplayer2.b;

public final class j0_2 implements Runnable {
    public final Object listener;
    public final int kind;
    public final Object message;

    public j0_2(Object listener, int kind, Object message) {
        this.listener = listener;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
    }
}
