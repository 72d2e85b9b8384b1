// Stand-in for the in-app-messaging InAppMessageStreamManager (obfuscated name): api client e.
package sb;

public class d0_2 {
    public c_2 e;
}
