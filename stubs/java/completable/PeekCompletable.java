// Stand-in for RxJava's CompletablePeek (renamed).
package completable;

import functions.Action;
import functions.Consumer;

public class PeekCompletable {
    public PeekCompletable(Object source, Consumer<Object> onSubscribe, Action onComplete) {
    }
}
