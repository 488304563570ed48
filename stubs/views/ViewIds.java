/*
 * Stand-in for androidx.core.view.ViewCompat's id counter, for f_2 case 4, which reads it.
 */
package views;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIds {
    public static final AtomicInteger nextGeneratedId = new AtomicInteger(1);
}
