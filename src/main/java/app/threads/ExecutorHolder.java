/*
 * Answers whether the caller is running on the main thread by comparing it with the main looper's
 * thread, and it holds a lock object.
 */
package app.threads;

import android.os.Looper;

import executor.BaseExecutor;

import java.util.concurrent.Executors;

public final class ExecutorHolder extends BaseExecutor {
    public final Object lock = new Object();

    public ExecutorHolder() {
        // The created pool is not kept
        Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
