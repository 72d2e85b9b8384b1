// Stand-in for RxJava's CompletablePeek (renamed).
package completable;

import functions.Consumer;

public class ImpressionStream {
    public ImpressionStream(ImpressionSource source, Consumer<Object> onSubscribe, vf.a_2 onComplete) {
    }
}
