// Stand-in for gRPC's Channel (obfuscated name).
package gf;

public abstract class d_2 {
    public abstract f_2 b(q0_2 method, c_2 callOptions);
}
