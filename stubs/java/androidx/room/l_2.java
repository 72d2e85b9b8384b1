// Stand-in for a Room helper and its nested type (obfuscated names).
package androidx.room;

public final class l_2 {
    public static final class a_2 {
    }
}
