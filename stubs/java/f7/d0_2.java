// Stand-in for ExoPlayer's Util (obfuscated name): SDK level a.
package f7;

public final class d0_2 {
    public static final int a = android.os.Build.VERSION.SDK_INT;
}
