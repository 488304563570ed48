/*
 * Stand-in for androidx.lifecycle.Lifecycle and its LifecycleRegistry, for b0_2 and PostedUiTask case 7:
 * e records the state an event leads to.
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

    public final void e(Event event) {
        this.state = event.target;
    }
}
