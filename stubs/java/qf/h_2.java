// Stand-in for RxJava's Maybe (obfuscated name): just(value) e().
package qf;

public class h_2<T> {
    /**
     * The value is dropped here, unlike RxJava's Maybe.just, which emits it to each subscriber.
     */
    public h_2(T value) {
    }

    public static <T> h_2<T> e(T value) {
        return new h_2<>(value);
    }
}
