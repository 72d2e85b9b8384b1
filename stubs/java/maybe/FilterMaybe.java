// Stand-in for RxJava's MaybeFilter (renamed).
package maybe;

import reactive.Predicate;

public class FilterMaybe {
    public final Object source;
    public final Predicate predicate;

    public FilterMaybe(Object source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }
}
