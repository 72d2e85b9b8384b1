// Stand-in for ExoPlayer's AudioRendererEventListener (renamed).
package audio;

public final class AudioEvents {
    public interface Listener {
        void onCodecError(Exception error);
    }

    public static class Dispatcher {
        public Listener listener;
    }
}
