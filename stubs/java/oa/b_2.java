// Stand-in for Guava's Preconditions (obfuscated name).
package oa;

public final class b_2 {
    public static Object o(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
        return reference;
    }
}
