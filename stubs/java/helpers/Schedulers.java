// Stand-in for RxJava's internal Functions (renamed): empty consumer and action, array zipper.
package helpers;

import functions.Action;
import functions.Consumer;
import functions.Function;

public final class Schedulers {
    public static final Consumer<Object> EMPTY_CONSUMER = value -> { };
    public static final Action EMPTY_ACTION = () -> { };

    public static final class ArrayFunction<R> implements Function<Object[], R> {
        public final Function<Object[], R> zipper;

        public ArrayFunction(Function<Object[], R> zipper) {
            this.zipper = zipper;
        }

        @Override
        public R apply(Object[] values) throws Exception {
            return zipper.apply(values);
        }
    }
}
