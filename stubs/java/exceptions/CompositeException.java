// Stand-in for RxJava's CompositeException (renamed).
package exceptions;

public final class CompositeException extends RuntimeException {
    public CompositeException(Throwable first, Throwable second) {
        // First becomes the cause and second a suppressed exception, unlike RxJava, which keeps
        // both in getExceptions().
        super(first);
        addSuppressed(second);
    }
}
