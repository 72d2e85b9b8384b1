// Stand-in for a type the in-app-messaging DI graph provides.
package storage;

public class AdStorage {
}
