// Stand-in for the datatransport Uploader (obfuscated name): event store c.
package j5;

public class h_2 {
    public a_2 c;

    public static class a_2 {
        public void k(Iterable events) {
        }
    }
}
