// Stand-in for Play services measurement argument checks (obfuscated name).
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class p4_2 {
    public static void i(List<?> arguments, int count, String name) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(name + " requires at least " + count + " arguments");
        }
    }

    public static void j(List<?> arguments, int count, String name) {
        if (arguments.size() > count) {
            throw new IllegalArgumentException(name + " accepts at most " + count + " arguments");
        }
    }
}
