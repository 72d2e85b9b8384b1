// Stand-in for a Play services telemetry result type (renamed).
package common;

public class ParcelableResult {
}
