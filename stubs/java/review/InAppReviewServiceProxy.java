// Stand-in for the Play in-app review AIDL proxy (renamed).
package review;

import android.os.IBinder;

public class InAppReviewServiceProxy implements InAppReviewService {
    public final IBinder remote;

    public InAppReviewServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
