// Stand-in for the in-app-messaging RateLimit model (obfuscated name): limiter key b().
package wb;

public abstract class m_2 {
    public abstract String b();
}
