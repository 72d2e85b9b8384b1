// Stand-in for RxJava's internal Functions (renamed): the no-op consumer.
package functions;

public final class Schedulers {
    public static final Consumer<Object> NO_OP = value -> { };
}
