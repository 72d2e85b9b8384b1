// Stand-in for the datatransport Uploader (renamed): work scheduler store.
package upload;

import transport.TransportTarget;

public class UploadScheduler {
    public Store store;

    public interface Store {
        void recordAttempt(TransportTarget target, int attempt);
    }
}
