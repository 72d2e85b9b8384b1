// Stand-in for the in-app-messaging RateLimitProto.RateLimit (renamed).
package inappdisplay;

public class TimedImpressionKey {
}
