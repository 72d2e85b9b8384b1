/*
 * Provides the component's PreferenceStore via InstanceProvider: each get() calls
 * component.preferenceStore(), passes the store with a null-return message to n_2.g, then returns
 * the store.
 */
package app.di.providers;

import inject.InstanceProvider;
import prefs.PreferenceStore;

public final class PreferenceProvider implements InstanceProvider {
    public final AppComponent component;

    public PreferenceProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        PreferenceStore preferences = component.preferenceStore();
        androidx.activity.n_2.g(preferences, "Cannot return null from a non-@Nullable component method");
        return preferences;
    }
}
