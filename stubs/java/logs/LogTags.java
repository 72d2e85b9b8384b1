// Stand-in for a Play services log tag holder (renamed).
package logs;

public final class LogTags {
    public static final String TAG = "GmsClient";
}
