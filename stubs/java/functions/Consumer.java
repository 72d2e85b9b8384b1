// Stand-in for RxJava's Consumer (renamed).
package functions;

public interface Consumer<T> {
    void accept(T value) throws Exception;
}
