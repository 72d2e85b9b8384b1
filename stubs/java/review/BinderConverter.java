// Stand-in for the Play in-app review service stub's asInterface (renamed).
package review;

import android.os.IBinder;

public interface BinderConverter {
    Object asReviewService(IBinder binder);
}
