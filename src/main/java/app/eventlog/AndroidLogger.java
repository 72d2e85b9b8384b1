/*
 * Adapts EventBus's Logger interface to Android's log, writing each message under the tag
 * "EventBus". java.util.logging levels are mapped to Android priorities, and messages at Level.OFF
 * are dropped. The static block records whether android.util.Log can be loaded.
 */
package app.eventlog;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public final class AndroidLogger implements Logger {
    public static final boolean ANDROID_LOG_AVAILABLE;

    static {
        boolean z;
        try {
            Class.forName("android.util.Log");
            z = true;
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        ANDROID_LOG_AVAILABLE = z;
    }

    /**
     * Thresholds map, for example, FINE (500) to 3 (DEBUG), INFO (800) to 4, WARNING (900) to 5
     * and SEVERE (1000) to 6. Anything below 500 becomes 2 (VERBOSE).
     */
    public static int toAndroidPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        } else if (intValue < 900) {
            return 4;
        } else {
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }

    @Override
    public final void log(Level level, String str) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", str);
        }
    }

    @Override
    public final void log(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", str + "\n" + Log.getStackTraceString(th));
        }
    }
}
