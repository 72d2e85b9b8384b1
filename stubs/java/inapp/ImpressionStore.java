// Stand-in for the in-app-messaging ProtoStorageClient (renamed).
package inapp;

public class ImpressionStore {
}
