// Stand-in for RxJava's DisposableHelper (renamed): compile-only, never reached.
package disposal;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;

/**
 * Every check here returns false; RxJava returns true on normal use.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    public static boolean validate(Disposable current, Disposable next) {
        return false;
    }

    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        return false;
    }

    public static boolean dispose(AtomicReference<Disposable> field) {
        return false;
    }
}
