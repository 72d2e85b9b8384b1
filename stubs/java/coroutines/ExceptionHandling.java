// Stand-in for kotlinx-coroutines' handleCoroutineExceptionImpl (renamed).
package coroutines;

import context.ExecutionContext;

public final class ExceptionHandling {
    public static void handleUncaught(ExecutionContext context, Throwable exception) {
        // Only the current thread's handler gets the exception here; the context is unused.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
