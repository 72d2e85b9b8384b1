// Stand-in for protobuf-lite MessageLite (obfuscated name).
package com.google.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public interface p0_2 {
    int f();

    byte[] g();

    void c(k_2 output) throws IOException;

    void b(OutputStream output) throws IOException;
}
