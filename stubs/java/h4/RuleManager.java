// Stand-in for the Facebook SDK ModelManager (renamed).
package h4;

public final class RuleManager {
    public static class RuleEntry {
        public String name;
        public int version;
        public String url;
    }
}
