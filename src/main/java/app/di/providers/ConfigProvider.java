/*
 * Serves the component's Config through InstanceProvider: get() calls component.config(), hands
 * the result and a null-return message to n_2.g, and returns it.
 */
package app.di.providers;

import data.Config;
import inject.InstanceProvider;

public final class ConfigProvider implements InstanceProvider {
    public final AppComponent component;

    public ConfigProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Config config = component.config();
        androidx.activity.n_2.g(config, "Cannot return null from a non-@Nullable component method");
        return config;
    }
}
