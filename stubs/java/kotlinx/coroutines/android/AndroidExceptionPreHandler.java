// Stand-in for kotlinx-coroutines-android's AndroidExceptionPreHandler (not on the class path).
package kotlinx.coroutines.android;

import context.ExecutionContext;
import coroutines.ExceptionHandler;

public final class AndroidExceptionPreHandler implements ExceptionHandler {
    /**
     * Does nothing, whereas the library forwards the exception to the platform pre-handler on some
     * API levels.
     */
    @Override
    public void handleException(ExecutionContext context, Throwable exception) {
    }
}
