// Stand-in for RxJava's Maybe.just (renamed).
package holders;

public class ValueHolder<T> {
    /**
     * The value is dropped, whereas Maybe.just emits it to each subscriber.
     */
    public ValueHolder(T value) {
    }

    public static <T> ValueHolder<T> of(T value) {
        return new ValueHolder<>(value);
    }
}
