// Stand-in for the Play in-app review AIDL service (renamed).
package review;

import android.os.IInterface;

public interface InAppReviewService extends IInterface {
}
