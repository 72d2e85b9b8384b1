// Stand-in for ExoPlayer's Metadata (renamed).
package metadata;

public class Metadata {
}
