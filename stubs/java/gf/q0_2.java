// Stand-in for gRPC's MethodDescriptor and its MethodType (obfuscated names).
package gf;

public final class q0_2<Req, Resp> {
    public enum b_2 {
        UNARY
    }

    public final b_2 type;
    public final String fullMethodName;

    public q0_2(b_2 type, String fullMethodName, Object requestMarshaller, Object responseMarshaller, boolean safe) {
        this.type = type;
        this.fullMethodName = fullMethodName;
    }

    public static String a(String service, String method) {
        return service + "/" + method;
    }
}
