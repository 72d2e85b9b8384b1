/*
 * Despite its name, get() returns the component's ImpressionExpiryFilter: it calls
 * component.impressionExpiryFilter(), passes the result with a null-return message to n_2.g, then
 * returns it.
 */
package app.di.providers;

import data.ImpressionExpiryFilter;
import inject.InstanceProvider;

public final class DownloaderProvider implements InstanceProvider {
    public final AppComponent component;

    public DownloaderProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        ImpressionExpiryFilter filter = component.impressionExpiryFilter();
        androidx.activity.n_2.g(filter, "Cannot return null from a non-@Nullable component method");
        return filter;
    }
}
