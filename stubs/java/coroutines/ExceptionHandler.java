// Stand-in for kotlinx-coroutines' CoroutineExceptionHandler (renamed).
package coroutines;

import context.ExecutionContext;

public interface ExceptionHandler {
    void handleException(ExecutionContext context, Throwable exception);

    final class Key implements ExecutionContext.Key<ExceptionHandler> {
        public static final Key instance = new Key();
    }
}
