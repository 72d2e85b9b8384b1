// Stand-in for protobuf-lite Parser (obfuscated name).
package com.google.protobuf;

public interface x0_2<T> {
}
