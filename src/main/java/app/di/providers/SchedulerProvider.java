/*
 * get() returns the component's ImpressionManager: it calls component.impressionManager(), passes
 * the manager with a null-return message to n_2.g, then returns it.
 */
package app.di.providers;

import data.ImpressionManager;
import inject.InstanceProvider;

public final class SchedulerProvider implements InstanceProvider {
    public final AppComponent component;

    public SchedulerProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        ImpressionManager manager = component.impressionManager();
        androidx.activity.n_2.g(manager, "Cannot return null from a non-@Nullable component method");
        return manager;
    }
}
