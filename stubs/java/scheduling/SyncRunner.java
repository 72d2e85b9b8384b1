// Stand-in for a library callback interface (renamed).
package scheduling;

public final class SyncRunner {
    public interface Work {
        void accept(Object value);
    }
}
