// Stand-in for ExoPlayer's PlaybackInfo (renamed): the track selector result.
package o5;

public final class PlaybackState {
    public Selection selection;

    public static final class Selection {
        public Object tracks;
    }
}
