/*
 * Wraps component.executor() as an InstanceProvider; get() fetches that Executor on every call,
 * passes it with a null-return message to n_2.g, and returns it.
 */
package app.di.providers;

import java.util.concurrent.Executor;

import inject.InstanceProvider;

public final class ExecutorProvider implements InstanceProvider {
    public final AppComponent component;

    public ExecutorProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Executor executor = component.executor();
        androidx.activity.n_2.g(executor, "Cannot return null from a non-@Nullable component method");
        return executor;
    }
}
