// Stand-in for a library callback interface (renamed).
package media;

public interface MediaCallback {
}
