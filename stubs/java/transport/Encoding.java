// Stand-in for the datatransport Encoding.
package transport;

public final class Encoding {
    public Encoding(String name) {
    }
}
