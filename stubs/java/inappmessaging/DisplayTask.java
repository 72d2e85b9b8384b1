// Stand-in for the in-app-messaging impression-logging state (renamed).
package inappmessaging;

import messages.InAppMessage;

public class DisplayTask {
    public MetricsLogger metricsLogger;
    public InAppMessage message;
}
