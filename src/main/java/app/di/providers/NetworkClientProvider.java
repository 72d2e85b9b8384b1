/*
 * Exposes AppComponent's NetworkClient as an InstanceProvider; get() calls
 * component.networkClient(), gives the client and a null-return message to n_2.g, then returns it.
 */
package app.di.providers;

import data.NetworkClient;
import inject.InstanceProvider;

public final class NetworkClientProvider implements InstanceProvider {
    public final AppComponent component;

    public NetworkClientProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        NetworkClient client = component.networkClient();
        androidx.activity.n_2.g(client, "Cannot return null from a non-@Nullable component method");
        return client;
    }
}
