/*
 * Stand-in for an appcompat text view (AppCompatTextView), for WidgetHelper.labelNodeFor.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }
}
