// Stand-in for RxJava's DisposableHelper (renamed).
package disposal;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            plugins.ErrorHandler.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            return false;
        }
        return true;
    }

    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            return false;
        }
        return true;
    }

    public static boolean dispose(AtomicReference<Disposable> field) {
        Disposable current = field.getAndSet(DISPOSED);
        if (current != DISPOSED) {
            if (current != null) {
                current.dispose();
            }
            return true;
        }
        return false;
    }
}
