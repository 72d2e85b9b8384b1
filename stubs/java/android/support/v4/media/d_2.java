// Stand-in for a library null-check helper (obfuscated name).
package android.support.v4.media;

public final class d_2 {
    /**
     * Null passes here; a real null check throws.
     */
    public static void o(Object value) {
    }
}
