// Stand-in for the Play services measurement service handle (renamed).
package service;

public class ServiceHandle {
    public void shutdown() {
    }
}
