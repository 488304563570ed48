/*
 * Stand-in for androidx.lifecycle.Lifecycle and its LifecycleRegistry, for ProcessLifecycleOwner
 * and PostedUiTask case 7: handleLifecycleEvent records the state an event leads to.
 */
package androidx.lifecycle;

public class Lifecycle {
    public enum State { CREATED, STARTED }

    public enum Event {
        ON_PAUSE(State.STARTED), ON_STOP(State.CREATED);

        public final State target;

        Event(State target) {
            this.target = target;
        }
    }

    public State state;

    public final void handleLifecycleEvent(Event event) {
        // Only stores the state; LifecycleRegistry also dispatches the event to its observers.
        this.state = event.target;
    }
}
