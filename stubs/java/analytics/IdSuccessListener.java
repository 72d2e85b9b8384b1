// Stand-in for the in-app-messaging impression logger's installation-id callback (renamed).
package analytics;

import com.google.android.gms.tasks.OnSuccessListener;

import inappmessaging.MetricsLogger;
import messages.InAppMessage;

public class IdSuccessListener implements OnSuccessListener<Object> {
    public final MetricsLogger logger;
    public final InAppMessage message;

    public IdSuccessListener(MetricsLogger logger, InAppMessage message) {
        this.logger = logger;
        this.message = message;
    }

    @Override
    public void onSuccess(Object installationId) {
    }
}
