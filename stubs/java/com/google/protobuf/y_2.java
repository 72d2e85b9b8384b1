// Stand-in for protobuf-lite Internal and its ProtobufList (obfuscated names).
package com.google.protobuf;

import java.util.List;

public final class y_2 {
    public interface c_2<E> extends List<E> {
    }
}
