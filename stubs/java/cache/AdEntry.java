// Stand-in for Unity SCAR's QueryInfoMetadata (renamed).
package cache;

public class AdEntry {
}
