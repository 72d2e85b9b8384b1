// Stand-in for gRPC's ClientCall (obfuscated name).
package gf;

public abstract class f_2 {
    public abstract void a(String message, Throwable cause);
}
