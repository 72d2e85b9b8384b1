// Stand-in for ExoPlayer's Player (renamed).
package player;

import java.util.List;

public final class PlayerEvents {
    public interface Listener {
        void onLoadingStateChanged();

        void onLoadingChanged(boolean isLoading);

        void onListUpdated(List list);
    }
}
