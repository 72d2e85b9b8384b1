// Stand-in for ExoPlayer's MediaMetadata and its Builder (obfuscated names).
package o5;

public final class s0_2 {
    public static final class a_2 {
        public a_2 a(int type, byte[] data) {
            return this;
        }
    }
}
