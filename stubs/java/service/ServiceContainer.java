// Stand-in for the Play services measurement service container (renamed).
package service;

public class ServiceContainer {
    public LogConfig logConfig;
    public ServiceHandle serviceHandle;

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
