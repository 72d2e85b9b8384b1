// Stand-in for a Play services measurement flag supplier (renamed).
package analytics;

public interface FlagSupplier {
}
