package ai;

import org.greenrobot.eventbus.EventBus;

// org.greenrobot.eventbus.EventBus under its obfuscated name (the default bus)
public final class l_2 {
    public static final l_2 instance = new l_2();

    public static l_2 F() {
        return instance;
    }

    public void g(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public void i(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void l(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void j(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
