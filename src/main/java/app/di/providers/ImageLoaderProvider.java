/*
 * Hands out AppComponent's ImageLoader through InstanceProvider: get() calls
 * component.imageLoader(), passes the loader with a null-return message to n_2.g, then returns it.
 */
package app.di.providers;

import images.ImageLoader;
import inject.InstanceProvider;

public final class ImageLoaderProvider implements InstanceProvider {
    public final AppComponent component;

    public ImageLoaderProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        ImageLoader loader = component.imageLoader();
        androidx.activity.n_2.g(loader, "Cannot return null from a non-@Nullable component method");
        return loader;
    }
}
