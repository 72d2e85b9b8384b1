/*
 * Supplies the Application held by AppComponent through InstanceProvider: get() calls
 * component.application(), passes the result and a null-return message to n_2.g, then returns that
 * same object.
 */
package app.di.providers;

import android.app.Application;

import inject.InstanceProvider;

public final class ApplicationProvider implements InstanceProvider {
    public final AppComponent component;

    public ApplicationProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Application application = component.application();
        androidx.activity.n_2.g(application, "Cannot return null from a non-@Nullable component method");
        return application;
    }
}
