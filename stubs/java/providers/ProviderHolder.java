// Stand-in for the Firebase components deferred provider holder.
package providers;

public class ProviderHolder {
    public Object value;
}
