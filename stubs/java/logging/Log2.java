// Stand-in for RxJava's Exceptions.throwIfFatal (renamed).
package logging;

public final class Log2 {
    /**
     * ThreadDeath is not rethrown here, unlike RxJava's throwIfFatal.
     */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
