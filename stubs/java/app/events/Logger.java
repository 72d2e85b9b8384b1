// Stand-in for a library logger (renamed): writes to logcat.
package app.events;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
