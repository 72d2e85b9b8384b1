// Stand-in for a typed key the in-app-messaging DI graph provides.
package keys;

public class Key<T> {
}
