// Stand-in for the in-app-messaging display callbacks (renamed).
package callbacks;

public interface MessageTrigger {
}
