// Stand-in for RxJava's Predicate (renamed).
package vf;

public interface ValueFilter {
    boolean test(Object value);
}
