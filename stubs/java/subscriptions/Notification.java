// Stand-in for a library app-link notification (renamed).
package subscriptions;

public class Notification {
}
