// Stand-in for ExoPlayer's ExoPlayerImpl (obfuscated name).
package o5;

public class e0_2 {
    public static int h0;
}
