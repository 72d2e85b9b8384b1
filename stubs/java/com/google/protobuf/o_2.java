// Stand-in for protobuf-lite ExtensionRegistryLite (obfuscated name).
package com.google.protobuf;

public final class o_2 {
}
