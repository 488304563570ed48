/*
 * Stand-in for androidx.lifecycle.ProcessLifecycleOwner, for PostedUiTask case 7: a counts started and b
 * resumed activities, c and d record that pause and stop were sent, f is the registry.
 */
package androidx.lifecycle;

public class b0_2 {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final Lifecycle f = new Lifecycle();
}
