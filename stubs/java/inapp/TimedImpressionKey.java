// Stand-in for the in-app-messaging RateLimitProto.RateLimit (renamed).
package inapp;

public class TimedImpressionKey {
}
