// Stand-in for RxJava's Consumer (renamed).
package reactive;

public interface ValueConsumer {
    void accept(Object value) throws Exception;
}
