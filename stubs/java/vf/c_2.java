// Stand-in for RxJava's Function (obfuscated name).
package vf;

public interface c_2 {
    Object apply(Object value) throws Exception;
}
