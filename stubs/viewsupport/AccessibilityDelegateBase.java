/*
 * Stand-in for androidx.core.view.AccessibilityDelegateCompat, for NestedScrollViewAccessibility:
 * set on a view with View.setAccessibilityDelegate; node info reaches subclasses wrapped, and
 * originalDelegate fills it the platform way.
 */
package viewsupport;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeInfoWrapper;

public abstract class AccessibilityDelegateBase extends View.AccessibilityDelegate {
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(view, new NodeInfoWrapper(info));
    }

    /**
     * Abstract here; AccessibilityDelegateCompat's version by default fills the node through the
     * original delegate.
     */
    public abstract void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo);
}
