// Stand-in for Play services BaseGmsClient (renamed; not the app's ApiClient).
package common;

public class ApiClient {
    public Object service;

    public Object getService() {
        return service;
    }
}
