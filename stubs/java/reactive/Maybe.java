// Stand-in for RxJava's Maybe (renamed).
package reactive;

public abstract class Maybe<T> implements MaybeSource<T> {
    /**
     * Skips RxJava's null-check and plugins.
     */
    @Override
    public final void subscribe(MaybeObserver<? super T> observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(MaybeObserver<? super T> observer);
}
