// Stand-in for RxJava's Predicate (renamed).
package reactive;

public interface Predicate {
    boolean test(Object value) throws Exception;
}
