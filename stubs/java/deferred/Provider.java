// Stand-in for the Firebase components Provider.
package deferred;

public interface Provider<T> {
    T get();
}
