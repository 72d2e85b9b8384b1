// Stand-in for ExoPlayer's Format (renamed).
package media;

public class TrackFormat {
}
