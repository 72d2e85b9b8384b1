// Stand-in for RxJava's Function (renamed).
package functions;

public interface Function<T, R> {
    R apply(T value) throws Exception;
}
