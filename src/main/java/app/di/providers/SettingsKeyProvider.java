/*
 * Provides the component's settings Key<String> via InstanceProvider: get() calls
 * component.settingsKey(), passes the key with a null-return message to n_2.g, then returns it.
 */
package app.di.providers;

import inject.InstanceProvider;
import keys.Key;

public final class SettingsKeyProvider implements InstanceProvider {
    public final AppComponent component;

    public SettingsKeyProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Key<String> key = component.settingsKey();
        androidx.activity.n_2.g(key, "Cannot return null from a non-@Nullable component method");
        return key;
    }
}
