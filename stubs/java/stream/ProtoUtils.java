// Stand-in for gRPC's ProtoLiteUtils (renamed): the extension registry.
package stream;

import com.google.protobuf.o_2;

public final class ProtoUtils {
    public static volatile o_2 registry = new o_2();
}
