// Stand-in for the Facebook SDK fetched-settings callback (renamed).
package tracking;

public final class AppSettingsLoader {
    public interface Listener {
        void onLoaded();
    }
}
