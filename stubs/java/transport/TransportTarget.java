// Stand-in for the datatransport TransportContext (renamed).
package transport;

public class TransportTarget {
}
