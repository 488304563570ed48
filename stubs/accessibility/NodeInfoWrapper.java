/*
 * Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat, for
 * NestedScrollViewAccessibility.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /**
     * Takes the platform action, where the androidx addAction takes AccessibilityActionCompat.
     */
    public void addAction(AccessibilityNodeInfo.AccessibilityAction action) {
        this.info.addAction(action);
    }
}
