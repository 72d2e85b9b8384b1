// Stand-in for a gRPC stub (obfuscated name): channel a, call options b.
package nf;

public class b_2 {
    public gf.d_2 a;
    public gf.c_2 b;
}
