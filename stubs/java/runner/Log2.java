// Stand-in for Unity SCAR's Utils.runOnUiThread (renamed).
package runner;

import android.os.Handler;
import android.os.Looper;

public final class Log2 {
    public static void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
