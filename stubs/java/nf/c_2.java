// Stand-in for gRPC's ClientCalls with its future, stub type and threadless executor (obfuscated names).
package nf;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class c_2 {
    public static final Logger a = Logger.getLogger(c_2.class.getName());
    public static final Object c = new Object();

    /**
     * Sends nothing and returns a done future holding null, whereas gRPC starts the call and
     * completes with the response.
     */
    public static a_2 b(gf.f_2 call, Object request) {
        return new a_2();
    }

    public static Object c(a_2 future) {
        return future.value;
    }

    public static void a(gf.f_2 call, Throwable error) {
        call.a("Thrown by caller", error);
    }

    public static final class a_2 {
        public Object value;

        public boolean isDone() {
            return true;
        }
    }

    public enum c_3 {
        BLOCKING
    }

    public static final class d_2 implements Executor {
        public void d() throws InterruptedException {
        }

        public void shutdown() {
        }

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }
}
