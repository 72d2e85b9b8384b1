// Stand-in for a Play services measurement flag source (renamed).
package analytics;

public interface ConfigSource {
    String resolveString(String key, String fallback);

    Object getConfigValues();
}
