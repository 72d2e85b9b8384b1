// Stand-in for RxJava's MaybeMap (renamed).
package single.operators;

import disposables.Disposable;
import functions.Function;
import reactive.MaybeObserver;

public final class SingleMap {
    public static final class MapObserver<T, R> implements MaybeObserver<T> {
        public final MaybeObserver<? super R> downstream;
        public final Function<? super T, ? extends R> mapper;

        public MapObserver(MaybeObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R result;
            try {
                result = mapper.apply(value);
            } catch (Throwable e) {
                downstream.onError(e);
                return;
            }
            downstream.onSuccess(result);
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
