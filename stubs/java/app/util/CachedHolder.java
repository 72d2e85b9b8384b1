// Stand-in for a library holder CoreUtils caches.
package app.util;

public class CachedHolder {
}
