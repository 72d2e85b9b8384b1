// Stand-in for RxJava's MaybeSource (renamed).
package reactive;

public interface MaybeSource<T> {
    void subscribe(MaybeObserver<? super T> observer);
}
