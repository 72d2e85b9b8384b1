/*
 * Every caller gets the same process-wide default EventBus, so posters and subscribers meet on one
 * instance.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

public final class GlobalBus {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
