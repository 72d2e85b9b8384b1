// Stand-in for an in-app-messaging rate-limit write lambda (renamed).
package upload;

import messaging.RateLimitStore;

public class SwitchFunction {
    public final RateLimitStore store;
    public final int kind;

    public SwitchFunction(RateLimitStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }
}
