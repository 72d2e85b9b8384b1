// Stand-in for javax.inject.Provider as the DI providers use it.
package inject;

public interface InstanceProvider {
    Object get();
}
