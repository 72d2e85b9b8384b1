// Stand-in for a library default provider singleton (renamed).
package providers;

public class DefaultProvider implements Provider {
    public static DefaultProvider instance;
}
