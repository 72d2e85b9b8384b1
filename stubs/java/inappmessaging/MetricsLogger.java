// Stand-in for the in-app-messaging MetricsLoggerClient (renamed).
package inappmessaging;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import messages.InAppMessage;

public class MetricsLogger {
    public Installations installations;
    public Executor executor;
    public ListenerManager listenerManager;

    public static boolean isValidAction(Object action) {
        // Any non-null action passes here, whereas the SDK also requires a non-empty action URL.
        return action != null;
    }

    public void logEvent(InAppMessage message, String event, boolean countsAsConversion) {
    }

    public interface Installations {
        Task getId();
    }
}
