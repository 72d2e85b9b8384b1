/*
 * Exposes the component's Analytics through InstanceProvider; get() fetches it from AppComponent
 * on each call, hands it with a null-return message to n_2.g, and returns it.
 */
package app.di.providers;

import analytics.Analytics;
import inject.InstanceProvider;

public final class AnalyticsProvider implements InstanceProvider {
    public final AppComponent component;

    public AnalyticsProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        Analytics analytics = component.analytics();
        androidx.activity.n_2.g(analytics, "Cannot return null from a non-@Nullable component method");
        return analytics;
    }
}
