// Stand-in for RxJava's MaybeEmitter (renamed).
package reactive;

public interface MaybeEmitter {
    void onComplete();
}
