// Stand-in for a type the in-app-messaging DI graph provides.
package prefs;

public class PreferenceStore {
}
