// Stand-in for the in-app-messaging ImpressionStorageClient (renamed).
package inapp;

import messages.ImpressionList;

public class ImpressionManager {
    public static ImpressionList DEFAULT_LIST = new ImpressionList();
    public ImpressionStore store;
}
