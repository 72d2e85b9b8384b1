// Stand-in for RxJava's RxJavaPlugins.onError (renamed).
package plugins;

public final class ErrorHandler {
    /**
     * Hands the error straight to the thread's uncaught-exception handler, skipping RxJava's
     * installed error handler and its UndeliverableException wrapping.
     */
    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
