// Stand-in for RxJava's CompletablePeek (renamed).
package completable;

import functions.Consumer;

public class ImpressionStream {
    public final ImpressionSource source;
    public final Consumer<Object> onSubscribe;
    public final vf.a_2 onComplete;

    public ImpressionStream(ImpressionSource source, Consumer<Object> onSubscribe, vf.a_2 onComplete) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onComplete = onComplete;
    }
}
