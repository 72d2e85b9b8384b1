// Stand-in for RxJava's MaybeFlatMapCompletable (renamed).
package maybe;

public class FlatMapCompletableMaybe {
    public final Object source;
    public final Object mapper;

    public FlatMapCompletableMaybe(Object source, Object mapper) {
        this.source = source;
        this.mapper = mapper;
    }
}
