// Stand-in for RxJava's Maybe (renamed): just(value) of().
package qf;

public class Deferred<T> {
    public final T value;

    public Deferred(T value) {
        this.value = value;
    }

    public static <T> Deferred<T> of(T value) {
        return new Deferred<>(value);
    }
}
