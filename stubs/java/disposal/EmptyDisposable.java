// Stand-in for RxJava's EmptyDisposable (renamed).
package disposal;

import disposables.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
