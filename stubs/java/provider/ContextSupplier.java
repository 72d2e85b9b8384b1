// Stand-in for a javax Provider-like supplier (renamed).
package provider;

public interface ContextSupplier {
    Object get();
}
