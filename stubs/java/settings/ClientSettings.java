// Stand-in for Play services client settings (renamed).
package settings;

public class ClientSettings {
}
