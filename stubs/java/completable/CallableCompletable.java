// Stand-in for RxJava's CompletableFromCallable (renamed).
package completable;

import java.util.concurrent.Callable;

public class CallableCompletable {
    public final Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }
}
