// Stand-in for a type the in-app-messaging DI graph provides.
package session;

public class SessionStore {
}
