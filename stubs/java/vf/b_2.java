// Stand-in for RxJava's Consumer (obfuscated name).
package vf;

public interface b_2 {
    void accept(Object value) throws Exception;
}
