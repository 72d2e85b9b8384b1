// Stand-in for RxJava's internal Functions (renamed): the no-op consumer.
package functions;

public final class DefaultFunctions {
    public static final Consumer<Object> noOpConsumer = value -> { };
}
