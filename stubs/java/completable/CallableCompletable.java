// Stand-in for RxJava's CompletableFromCallable (renamed).
package completable;

import java.util.concurrent.Callable;

public class CallableCompletable {
    public CallableCompletable(Callable<?> callable) {
    }
}
