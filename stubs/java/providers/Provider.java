// Stand-in for a library provider type (renamed).
package providers;

public interface Provider {
}
