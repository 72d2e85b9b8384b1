// Stand-in for the Facebook SDK core (renamed).
package sdkcore;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkCore {
    /**
     * One background thread runs every task in turn here, while the Facebook SDK's default
     * executor is AsyncTask's thread pool.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
