/*
 * Makes the component's background Executor available as an InstanceProvider; each get() reads
 * component.backgroundExecutor(), gives it with a null-return message to n_2.g, then returns it.
 */
package app.di.providers;

import java.util.concurrent.Executor;

import inject.InstanceProvider;

public final class BackgroundExecutorProvider implements InstanceProvider {
    public final AppComponent component;

    public BackgroundExecutorProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Executor executor = component.backgroundExecutor();
        androidx.activity.n_2.g(executor, "Cannot return null from a non-@Nullable component method");
        return executor;
    }
}
