// Stand-in for a type the in-app-messaging DI graph provides.
package analytics;

public class Analytics {
}
