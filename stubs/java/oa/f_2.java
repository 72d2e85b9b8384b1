// Stand-in for FirebaseApp (obfuscated name): options c with application id b and sender id e.
package oa;

public class f_2 {
    public a_2 c;

    public void a() {
    }

    public static final class a_2 {
        public String b;
        public String e;
    }
}
