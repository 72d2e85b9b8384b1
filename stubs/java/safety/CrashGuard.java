// Stand-in for the Facebook SDK CrashShieldHandler (renamed).
package safety;

public final class CrashGuard {
    public static boolean isCrashing(Object o) {
        return false;
    }

    public static void handleThrowable(Object o, Throwable error) {
    }
}
