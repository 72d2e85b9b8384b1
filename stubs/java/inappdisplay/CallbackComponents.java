// Stand-in for the in-app-messaging DisplayCallbacksFactory (renamed).
package inappdisplay;

public class CallbackComponents {
    public Object storage;
    public Object clock;
    public Object scheduler;
    public Object limiter;
    public Object cache;
    public Object limit;
    public Object logger;
}
