// Stand-in for the Facebook SDK CrashShieldHandler (renamed).
package safety;

public final class CrashGuard {
    /**
     * Always false here, and handleThrowable drops the error, while the Facebook SDK's handler,
     * when shielding is on, marks an object that threw so later checks on it answer true.
     */
    public static boolean isCrashing(Object target) {
        return false;
    }

    public static void handleThrowable(Object target, Throwable error) {
    }
}
