/*
 * Returns the default EventBus singleton; Event is a callback that is given the target to act on.
 */
package app.events;

import org.greenrobot.eventbus.EventBus;

public final class EventDispatcher {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public interface Event {
        void invoke(Object target);
    }
}
