package androidx.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class b_2 implements ThreadFactory {
    // counter appended to each thread name
    public final AtomicInteger c;
    // true when threads get the "WM.task-" prefix
    public final boolean d;

    public b_2(boolean useTaskPrefix) {
        this.d = useTaskPrefix;
        this.c = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String prefix = d ? "WM.task-" : "androidx.work-";
        // incrementAndGet runs before the name is built, so numbering starts at 1 (WM.task-1,
        // WM.task-2). The counter is atomic, so concurrent calls never share a number.
        return new Thread(runnable, prefix + c.incrementAndGet());
    }
}
