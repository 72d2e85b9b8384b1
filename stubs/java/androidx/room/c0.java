// Stand-in for Room's auto-closing database helper (obfuscated name).
package androidx.room;

public final class c0 {
    public static Object a(c0 helper, database.TaskResult db) {
        return null;
    }
}
