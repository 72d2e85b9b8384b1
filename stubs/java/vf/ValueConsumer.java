// Stand-in for RxJava's Consumer (renamed).
package vf;

public interface ValueConsumer {
    void accept(Object value);
}
