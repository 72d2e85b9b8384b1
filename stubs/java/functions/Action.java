// Stand-in for RxJava's Action (renamed).
package functions;

public interface Action {
    void run() throws Exception;
}
