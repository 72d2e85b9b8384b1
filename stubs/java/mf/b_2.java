// Stand-in for gRPC's ProtoLiteUtils and its MessageMarshaller (obfuscated names).
package mf;

public final class b_2 {
    public static com.google.protobuf.o_2 a;

    public static final class a_2<T> {
        public a_2(T defaultInstance) {
        }
    }
}
