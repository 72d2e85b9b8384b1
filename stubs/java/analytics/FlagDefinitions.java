// Stand-in for the Play services measurement flag list (renamed).
package analytics;

import java.util.Collections;
import java.util.List;

public final class FlagDefinitions {
    /**
     * No flags here, unlike the real list.
     */
    public static final List<Object> all = Collections.emptyList();
}
