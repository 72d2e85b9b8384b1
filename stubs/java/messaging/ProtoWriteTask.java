// Stand-in for the in-app-messaging proto write callable (renamed).
package messaging;

import java.util.concurrent.Callable;

public class ProtoWriteTask implements Callable<Object> {
    public final Object message;

    public ProtoWriteTask(Object storage, Object message) {
        this.message = message;
    }

    /**
     * Returns message without writing it, whereas the real callable stores it to a file first.
     */
    @Override
    public Object call() {
        return message;
    }
}
