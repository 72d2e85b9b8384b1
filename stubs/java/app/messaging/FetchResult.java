// Stand-in for a Firebase In-App Messaging fetch result type (renamed).
package app.messaging;

public class FetchResult {
}
