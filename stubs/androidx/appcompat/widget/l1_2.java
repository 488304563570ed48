/*
 * Stand-in for an appcompat text view (AppCompatTextView), for WidgetHelper.labelNodeFor.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

public class l1_2 extends TextView {
    public l1_2(Context context) {
        super(context);
    }
}
