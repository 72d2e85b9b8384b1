// Stand-in for the in-app-messaging AnalyticsEventsManager (obfuscated name): trigger handle c.
package sb;

import java.util.Set;

public class b_2 {
    public a_2 c;

    public static class a_2 {
        public void a(Set<String> eventNames) {
        }
    }
}
