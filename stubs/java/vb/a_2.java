// Stand-in for the in-app-messaging Clock (obfuscated name).
package vb;

public class a_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
