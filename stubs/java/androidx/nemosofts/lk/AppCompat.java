// Stand-in for the app maker's unserved UI library (androidx.nemosofts.lk), written from its callers: window modes a screen asks for.
package androidx.nemosofts.lk;

public final class AppCompat {

    /** A plain screen with its own toolbar and the status bar shown. */
    public static int COMPAT() {
        return 0;
    }

    /** A full-screen screen without the status bar. */
    public static int COMPAT_N() {
        return 1;
    }
}
