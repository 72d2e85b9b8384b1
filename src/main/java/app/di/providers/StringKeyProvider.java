/*
 * Exposes AppComponent's string Key<String> as an InstanceProvider; get() reads
 * component.stringKey() on every call, passes it with a null-return message to n_2.g, and returns
 * it.
 */
package app.di.providers;

import inject.InstanceProvider;
import keys.Key;

public final class StringKeyProvider implements InstanceProvider {
    public final AppComponent component;

    public StringKeyProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Key<String> key = component.stringKey();
        androidx.activity.n_2.g(key, "Cannot return null from a non-@Nullable component method");
        return key;
    }
}
