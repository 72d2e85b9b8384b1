// Stand-in for ExoPlayer's Format (obfuscated name): width s, height t.
package o5;

public final class m0_2 {
    public int s;
    public int t;
}
