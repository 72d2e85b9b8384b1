// Stand-in for a library list callback holder (obfuscated package).
package qh;

public final class ItemAdapter {
    public interface Listener {
    }
}
