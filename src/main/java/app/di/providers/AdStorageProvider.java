/*
 * Adapts AppComponent to InstanceProvider: every get() asks the component for its AdStorage,
 * passes it with a null-return message to n_2.g, then returns it.
 */
package app.di.providers;

import inject.InstanceProvider;
import storage.AdStorage;

public final class AdStorageProvider implements InstanceProvider {
    public final AppComponent component;

    public AdStorageProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        AdStorage storage = component.adStorage();
        androidx.activity.n_2.g(storage, "Cannot return null from a non-@Nullable component method");
        return storage;
    }
}
