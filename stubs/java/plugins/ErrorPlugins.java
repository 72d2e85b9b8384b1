// Stand-in for RxJava's RxJavaPlugins.onError (renamed).
package plugins;

public final class ErrorPlugins {
    public static void onError(Throwable error) {
        ErrorHandler.onError(error);
    }
}
