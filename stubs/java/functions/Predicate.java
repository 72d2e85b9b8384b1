// Stand-in for RxJava's Predicate (renamed).
package functions;

public interface Predicate {
    boolean test(Object value) throws Exception;
}
