// Stand-in for RxJava's MaybeCreate emitter as the Task-to-Maybe bridge uses it (renamed).
package single.operators;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;
import reactive.MaybeEmitter;
import reactive.MaybeObserver;

public final class SingleFromTask {
    public static class TaskEmitter extends AtomicReference<Disposable> implements MaybeEmitter {
        public MaybeObserver downstream;

        @Override
        public void onComplete() {
            if (downstream != null) {
                downstream.onComplete();
            }
        }
    }
}
