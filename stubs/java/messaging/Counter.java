// Stand-in for the in-app-messaging RateLimitProto.Counter (renamed).
package messaging;

public class Counter {
}
