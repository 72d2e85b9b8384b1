// Stand-in for gRPC's CallOptions (obfuscated name): deadline a, executor b.
package gf;

import java.util.concurrent.Executor;

public final class c_2 {
    public q a;
    public Executor b;

    public c_2() {
    }

    public c_2(c_2 other) {
        this.a = other.a;
        this.b = other.b;
    }

    /**
     * Key and value are dropped here, whereas gRPC's withOption returns a copy carrying the
     * option.
     */
    public c_2 b(Object key, Object value) {
        return new c_2(this);
    }
}
