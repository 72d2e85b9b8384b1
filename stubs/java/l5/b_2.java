// Stand-in for the datatransport SynchronizationGuard (obfuscated name).
package l5;

public interface b_2 {
    interface a_2 {
        Object f();
    }
}
