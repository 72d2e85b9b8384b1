/*
 * Returns AppComponent's CacheStore from get(), calling component.cacheStore() each time and
 * passing the value with a null-return message to n_2.g before returning it.
 */
package app.di.providers;

import data.CacheStore;
import inject.InstanceProvider;

public final class CacheProvider implements InstanceProvider {
    public final AppComponent component;

    public CacheProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        CacheStore cache = component.cacheStore();
        androidx.activity.n_2.g(cache, "Cannot return null from a non-@Nullable component method");
        return cache;
    }
}
