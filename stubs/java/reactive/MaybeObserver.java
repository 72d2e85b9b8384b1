// Stand-in for RxJava's MaybeObserver (renamed).
package reactive;

import disposables.Disposable;

public interface MaybeObserver<T> {
    void onSubscribe(Disposable d);

    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();
}
