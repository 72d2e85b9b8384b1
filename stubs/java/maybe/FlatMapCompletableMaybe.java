// Stand-in for RxJava's MaybeFlatMapCompletable (renamed).
package maybe;

public class FlatMapCompletableMaybe {
    public FlatMapCompletableMaybe(Object source, Object mapper) {
    }
}
