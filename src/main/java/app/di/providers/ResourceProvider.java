/*
 * Returns AppComponent's ResourceStore from get(), calling component.resourceStore() every time
 * and passing it with a null-return message to n_2.g first.
 */
package app.di.providers;

import data.ResourceStore;
import inject.InstanceProvider;

public final class ResourceProvider implements InstanceProvider {
    public final AppComponent component;

    public ResourceProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        ResourceStore store = component.resourceStore();
        androidx.activity.n_2.g(store, "Cannot return null from a non-@Nullable component method");
        return store;
    }
}
