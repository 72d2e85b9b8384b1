// Stand-in for gRPC's MethodDescriptor and its MethodType (obfuscated names).
package gf;

public final class q0_2<Req, Resp> {
    public enum b_2 {
        UNARY
    }

    public q0_2(b_2 type, String fullMethodName, Object requestMarshaller, Object responseMarshaller, boolean safe) {
    }

    public static String a(String service, String method) {
        return service + "/" + method;
    }
}
