// Stand-in for ExoPlayer's PlaybackInfo (obfuscated name).
package o5;

public final class c1 {
    public q1_2 a;
    public Object f;
}
