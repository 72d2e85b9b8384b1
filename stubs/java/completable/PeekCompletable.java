// Stand-in for RxJava's CompletablePeek (renamed).
package completable;

import functions.Action;
import functions.Consumer;

public class PeekCompletable {
    public final Object source;
    public final Consumer<Object> onSubscribe;
    public final Action onComplete;

    public PeekCompletable(Object source, Consumer<Object> onSubscribe, Action onComplete) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onComplete = onComplete;
    }
}
