/*
 * Stand-in for material's MaterialAutoCompleteTextView, for WidgetHelper.setTextSilently: the
 * platform AutoCompleteTextView already has setText(CharSequence, boolean).
 */
package dropdown;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class DropdownTextView extends AutoCompleteTextView {
    public DropdownTextView(Context context) {
        super(context);
    }
}
