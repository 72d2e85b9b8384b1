// Stand-in for the in-app-messaging InstallationIdResult (obfuscated name).
package sb;

public abstract class f0_2 {
    public abstract String a();

    public abstract a_2 b();

    public abstract static class a_2 {
        public abstract String a();
    }
}
