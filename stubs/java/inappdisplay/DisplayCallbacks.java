// Stand-in for the in-app-messaging DisplayCallbacksImpl (renamed).
package inappdisplay;

import callbacks.MessageTrigger;

public class DisplayCallbacks implements MessageTrigger {
    /**
     * Keeps none of its arguments, unlike DisplayCallbacksImpl.
     */
    public DisplayCallbacks(Object storage, Object clock, Object scheduler, Object limiter, Object cache,
            Object limit, Object logger, Object message, String trigger) {
    }
}
