/*
 * Provides a static instance slot and passes main-thread checks on to its own ExecutorHolder.
 */
package app.threads;

import executor.BaseExecutor;

public final class ThreadGuardHolder extends BaseExecutor {
    public static volatile ThreadGuardHolder instance;
    public final ExecutorHolder helper = new ExecutorHolder();

    public final boolean isMainThread() {
        return helper.isMainThread();
    }
}
