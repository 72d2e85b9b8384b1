// Stand-in for ExoPlayer's MediaLoadData (obfuscated name).
package q6;

public final class l_2 {
}
