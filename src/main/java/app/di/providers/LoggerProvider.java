/*
 * Supplies the component's Logger from get(), reading component.logger() each call and passing it
 * with a null-return message to n_2.g before returning it.
 */
package app.di.providers;

import data.Logger;
import inject.InstanceProvider;

public final class LoggerProvider implements InstanceProvider {
    public final AppComponent component;

    public LoggerProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Logger logger = component.logger();
        androidx.activity.n_2.g(logger, "Cannot return null from a non-@Nullable component method");
        return logger;
    }
}
