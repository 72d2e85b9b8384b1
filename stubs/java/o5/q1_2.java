// Stand-in for ExoPlayer's Timeline (obfuscated name).
package o5;

public class q1_2 {
}
