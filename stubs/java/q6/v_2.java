// Stand-in for an ExoPlayer source listener (obfuscated name).
package q6;

public final class v_2 {
    public interface a_2 {
    }
}
