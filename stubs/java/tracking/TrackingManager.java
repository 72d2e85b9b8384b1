// Stand-in for the Facebook SDK automatic logging manager (renamed).
package tracking;

public final class TrackingManager {
    public static final TrackingManager instance = new TrackingManager();
    public static boolean isStarted;
}
