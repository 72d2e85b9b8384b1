// Stand-in for RxJava's MaybeCreate (renamed).
package reactive;

public final class CreateOperation {
    public interface Emitter {
        void onError(Throwable error);

        void onComplete();
    }
}
