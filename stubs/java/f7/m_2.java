// Stand-in for ExoPlayer's ListenerSet (obfuscated name).
package f7;

public final class m_2 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
