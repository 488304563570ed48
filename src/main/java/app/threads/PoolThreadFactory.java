/*
 * Names each pool thread with a running counter.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of ExecutorHolder's pool, numbered in the order they are made.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement hands out 0, 1, 2 and so on atomically, so concurrent calls still get
        // unique names such as pool_io_0.
        return new Thread(runnable, "pool_io_" + this.threadId.getAndIncrement());
    }
}
