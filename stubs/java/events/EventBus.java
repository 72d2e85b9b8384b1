// Stand-in for RxJava's ObjectHelper.requireNonNull (renamed; not the app's event bus).
package events;

public final class EventBus {
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
