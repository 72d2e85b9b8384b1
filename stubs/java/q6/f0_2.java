// Stand-in for ExoPlayer's TrackGroup (obfuscated name): length c, formats f.
package q6;

public final class f0_2 {
    public int c;
    public o5.m0_2[] f;
}
