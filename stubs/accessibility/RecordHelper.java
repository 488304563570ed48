/*
 * Stand-in for androidx.core.view.accessibility.AccessibilityRecordCompat, for
 * NestedScrollViewAccessibility.
 */
package accessibility;

import android.view.accessibility.AccessibilityRecord;

public final class RecordHelper {
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        record.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        record.setMaxScrollY(maxScrollY);
    }
}
