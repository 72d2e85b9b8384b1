/*
 * Sets the notifications screen's loading-more flag and then fetches, for any kind. target must be
 * a NotificationActivity or the cast throws.
 */
package runnable;

import lantevik.tamilaudiopro.activity.NotificationActivity;

/**
 * Runnable of the app: kind 9 loads the next notifications page.
 */
public final class LoadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LoadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        NotificationActivity activity = (NotificationActivity) target;
        activity.isLoadingMore = true;
        activity.fetchNotifications();
    }
}
