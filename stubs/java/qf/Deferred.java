// Stand-in for RxJava's Maybe (renamed): just(value) of().
package qf;

public class Deferred<T> {
    /**
     * The value is dropped here, unlike RxJava's Maybe.just, which emits it to each subscriber.
     */
    public Deferred(T value) {
    }

    public static <T> Deferred<T> of(T value) {
        return new Deferred<>(value);
    }
}
