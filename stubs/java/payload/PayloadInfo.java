// Stand-in for a value the shaded ExoPlayer hands to listeners (renamed).
package payload;

public class PayloadInfo {
    public int length;
}
