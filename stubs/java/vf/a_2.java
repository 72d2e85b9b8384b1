// Stand-in for RxJava's Action (obfuscated name).
package vf;

public interface a_2 {
    void run() throws Exception;
}
