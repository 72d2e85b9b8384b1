// Stand-in for RxJava's MaybeFilter (renamed).
package maybe;

import reactive.Predicate;

public class FilterMaybe {
    public FilterMaybe(Object source, Predicate predicate) {
    }
}
