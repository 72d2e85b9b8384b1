// Stand-in for RxJava's Function (renamed).
package reactive;

public interface Function {
    Object apply(Object value) throws Exception;
}
