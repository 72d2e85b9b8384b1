// Stand-in for RxJava's Disposable as the library copies here use it (dispose only).
package disposables;

public interface Disposable {
    void dispose();
}
