/*
 * Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat,
 * for NestedScrollViewAccessibility: the scroll actions it offers.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/**
 * These are platform AccessibilityAction objects here; the androidx constants are
 * AccessibilityActionCompat wrappers.
 */
public final class NodeAction {
    public static final AccessibilityAction ACTION_SCROLL_FORWARD = AccessibilityAction.ACTION_SCROLL_FORWARD;
    public static final AccessibilityAction ACTION_SCROLL_BACKWARD = AccessibilityAction.ACTION_SCROLL_BACKWARD;
    public static final AccessibilityAction ACTION_SCROLL_UP = AccessibilityAction.ACTION_SCROLL_UP;
    public static final AccessibilityAction ACTION_SCROLL_DOWN = AccessibilityAction.ACTION_SCROLL_DOWN;
}
