// Stand-in for a library app-link subscriber (renamed).
package subscriptions;

public interface NotificationSubscriber {
    void onNotification(Notification notification);
}
