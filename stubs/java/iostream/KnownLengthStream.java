// Stand-in for gRPC's KnownLength (renamed).
package iostream;

public interface KnownLengthStream {
}
