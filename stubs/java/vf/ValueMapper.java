// Stand-in for RxJava's Function (renamed).
package vf;

public interface ValueMapper {
    Object apply(Object value);
}
