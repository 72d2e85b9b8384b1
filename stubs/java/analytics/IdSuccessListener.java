// Stand-in for the in-app-messaging impression logger's installation-id callback (renamed).
package analytics;

import com.google.android.gms.tasks.OnSuccessListener;

import inappmessaging.MetricsLogger;
import messages.InAppMessage;

public class IdSuccessListener implements OnSuccessListener<Object> {
    public IdSuccessListener(MetricsLogger logger, InAppMessage message) {
    }

    @Override
    public void onSuccess(Object installationId) {
    }
}
