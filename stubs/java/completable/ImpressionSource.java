// Stand-in for RxJava's CompletableFromCallable (renamed).
package completable;

import java.util.concurrent.Callable;

public class ImpressionSource {
    public final Callable<?> callable;

    public ImpressionSource(Callable<?> callable) {
        this.callable = callable;
    }
}
