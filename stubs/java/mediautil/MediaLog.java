// Stand-in for ExoPlayer's Log (renamed).
package mediautil;

public final class MediaLog {
    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
