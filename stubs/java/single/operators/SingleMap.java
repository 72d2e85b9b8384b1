// Stand-in for RxJava's MaybeMap (renamed): compile-only, never reached.
package single.operators;

import disposables.Disposable;
import functions.Function;
import reactive.MaybeObserver;

public final class SingleMap {
    public static final class MapObserver<T, R> implements MaybeObserver<T> {
        /**
         * The constructor and callbacks are empty here, so nothing reaches downstream, while
         * RxJava's MaybeMap observer maps each success value and forwards every signal.
         */
        public MapObserver(MaybeObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onSuccess(T value) {
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onComplete() {
        }
    }
}
