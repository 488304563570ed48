/*
 * Stand-in for androidx.lifecycle.ProcessLifecycleOwner, for PostedUiTask case 7: the counters of
 * started and resumed activities, the flags that pause and stop were sent, and the registry.
 */
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int mStartedCounter;
    public int mResumedCounter;
    public boolean mPauseSent = true;
    public boolean mStopSent = true;
    public final Lifecycle mRegistry = new Lifecycle();
}
