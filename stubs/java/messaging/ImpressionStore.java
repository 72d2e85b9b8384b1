// Stand-in for the in-app-messaging ImpressionStorageClient (renamed): proto storage.
package messaging;

public class ImpressionStore {
    public Object storage;
}
