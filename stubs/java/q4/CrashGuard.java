// Stand-in for the Facebook SDK CrashShieldHandler (obfuscated package).
package q4;

public final class CrashGuard {
    public static boolean isDisabled(Class<?> cls) {
        return false;
    }

    public static void onError(Class<?> cls, Throwable error) {
    }
}
