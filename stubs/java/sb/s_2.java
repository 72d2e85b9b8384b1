// Stand-in for the in-app-messaging GrpcClient (obfuscated name): blocking stub a.
package sb;

public class s_2 {
    public nf.b_2 a;
}
