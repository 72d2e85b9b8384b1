// Stand-in for RxJava's Function (renamed).
package mapping;

public interface Mapper<T, R> {
    R apply(T value);
}
