/*
 * Stand-in for androidx.arch.core.executor.TaskExecutor, the base of app.threads' ExecutorHolder
 * and ThreadGuardHolder, which call nothing of it.
 */
package executor;

/**
 * TaskExecutor declares abstract thread methods; this stub declares none.
 */
public abstract class BaseExecutor {
}
