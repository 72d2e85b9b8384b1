// Stand-in for the in-app-messaging proto write callable (renamed).
package inapp;

import java.util.concurrent.Callable;

import messages.ImpressionList;

public class ImpressionUpdater implements Callable<Object> {
    public final ImpressionList list;

    public ImpressionUpdater(ImpressionStore store, ImpressionList list) {
        this.list = list;
    }

    /**
     * Only returns list without persisting it, whereas the real write callable stores the message
     * to a file first.
     */
    @Override
    public Object call() {
        return list;
    }
}
