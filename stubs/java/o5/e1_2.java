// Stand-in for ExoPlayer's Player and its event listener (obfuscated names).
package o5;

public interface e1_2 {
    interface c_2 {
        void Z(int reason);

        void T(Object value);
    }
}
