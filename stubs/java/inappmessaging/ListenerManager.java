// Stand-in for the in-app-messaging DeveloperListenerManager (renamed).
package inappmessaging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ListenerManager {
    public final Map<Object, ListenerEntry> impressionListeners = new HashMap<>();
    public Executor executor;

    public static class ListenerEntry {
    }
}
