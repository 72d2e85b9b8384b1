// Stand-in for ExoPlayer's FlagSet (renamed).
package f7;

public final class EventFlags {
}
