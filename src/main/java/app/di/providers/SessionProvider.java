/*
 * Serves AppComponent's SessionStore through InstanceProvider; get() calls
 * component.sessionStore() each time, passes it with a null-return message to n_2.g, and returns
 * it.
 */
package app.di.providers;

import inject.InstanceProvider;
import session.SessionStore;

public final class SessionProvider implements InstanceProvider {
    public final AppComponent component;

    public SessionProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        SessionStore store = component.sessionStore();
        androidx.activity.n_2.g(store, "Cannot return null from a non-@Nullable component method");
        return store;
    }
}
