/*
 * Provides the component's Database via InstanceProvider; get() asks AppComponent for it on every
 * call, passes it with a null-return message to n_2.g, then returns it.
 */
package app.di.providers;

import data.Database;
import inject.InstanceProvider;

public final class DatabaseProvider implements InstanceProvider {
    public final AppComponent component;

    public DatabaseProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Database database = component.database();
        androidx.activity.n_2.g(database, "Cannot return null from a non-@Nullable component method");
        return database;
    }
}
