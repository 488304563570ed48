/*
 * Checks that setTextSilently puts text into a DropdownTextView, and that the margin helpers set
 * start and end margins on a ChildLayoutParams.
 */
package app.compat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import dropdown.DropdownTextView;
import layout.ChildLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widget helpers' one-line calls (ContentInfoHelper runs in the content tests). */
@RunWith(RobolectricTestRunner.class)
public class WidgetHelperTest {
    @Test
    public void helpersReachTheirWidgets() {
        Context context = RuntimeEnvironment.getApplication();
        DropdownTextView dropdown = new DropdownTextView(context);
        WidgetHelper.setTextSilently(dropdown, "ap");
        assertEquals("ap", dropdown.getText().toString());

        ChildLayoutParams params = new ChildLayoutParams(10, 10);
        WidgetHelper.applyMarginStart(7, params);
        WidgetHelper.applyMarginEnd(9, params);
        // Resolving right-to-left swaps the sides: the start margin of 7 lands on the right and
        // the end margin of 9 on the left. This shows that both helpers set relative margins, not
        // left and right ones.
        params.resolveLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertEquals(9, params.leftMargin);
        assertEquals(7, params.rightMargin);
    }
}
