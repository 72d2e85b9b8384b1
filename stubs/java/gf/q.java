// Stand-in for gRPC's Deadline and its Ticker (obfuscated names).
package gf;

public final class q {
    public static a_2 f;

    public q(long nanos) {
    }

    public static final class a_2 {
    }
}
