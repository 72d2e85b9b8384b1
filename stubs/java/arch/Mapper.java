// Stand-in for RxJava's Function (renamed).
package arch;

public interface Mapper {
    Object apply(Object value);
}
