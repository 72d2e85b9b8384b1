// Stand-in for an in-app-messaging rate-limit write lambda (renamed).
package upload;

import messaging.RateLimitStore;

public class SwitchFunction {
    public SwitchFunction(RateLimitStore store, int kind) {
    }
}
