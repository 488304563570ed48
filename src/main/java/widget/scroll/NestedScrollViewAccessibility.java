/*
 * An accessibility delegate that presents a NestedScrollView to accessibility services as a
 * ScrollView. Events report the current scroll position and the scroll range. Node info offers
 * backward/up and forward/down actions only for directions the view can still move. Performing
 * those actions scrolls by one visible page, clamped between 0 and the scroll range.
 */
package widget.scroll;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;
import accessibility.RecordHelper;

import viewsupport.AccessibilityDelegateBase;

public final class NestedScrollViewAccessibility extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        // Services see the class name of the standard ScrollView.
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // The view counts as scrollable only when its content is taller than the viewport, meaning
        // the scroll range is above 0.
        accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
        accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
        // The horizontal maximum is filled with the current scroll x, and the vertical maximum is
        // the full scroll range.
        RecordHelper.setMaxScrollX(accessibilityEvent, nestedScrollView.getScrollX());
        RecordHelper.setMaxScrollY(accessibilityEvent, nestedScrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // The wrapped default delegate fills the node first, and the class name and actions below
        // are applied on top.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        nodeInfo.info.setClassName(ScrollView.class.getName());
        // A disabled view, or one with nothing to scroll, gets no scroll actions here and is not
        // marked scrollable.
        if (nestedScrollView.isEnabled()) {
            int scrollRange = nestedScrollView.getScrollRange();
            if (scrollRange > 0) {
                nodeInfo.info.setScrollable(true);
                // At scrollY 0 only the forward actions are offered, and at scrollY equal to the
                // range only the backward ones.
                if (nestedScrollView.getScrollY() > 0) {
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_BACKWARD);
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_UP);
                }
                if (nestedScrollView.getScrollY() < scrollRange) {
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_FORWARD);
                    nodeInfo.addAction(NodeAction.ACTION_SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        int viewportHeight;
        int targetScrollY;
        // Actions that the base delegate handles take priority.
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
            return false;
        }
        int height = nestedScrollView.getHeight();
        Rect rect = new Rect();
        // When the view is untransformed and visible on screen, only the visible part counts as a
        // page, so paging does not skip clipped content.
        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
        }
        // 4096 is scroll forward and 8192 is scroll backward in AccessibilityNodeInfo. Forward and
        // scroll-down both fall through to the downward block below.
        if (action != 4096) {
            if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                viewportHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                // Moves up one page, but not below 0. For example, scrollY 300 with a 1000 px page
                // goes to 0.
                targetScrollY = Math.max(nestedScrollView.getScrollY() - viewportHeight, 0);
                // Success is reported only when the target differs from the current scroll
                // position.
                if (targetScrollY != nestedScrollView.getScrollY()) {
                    nestedScrollView.t(0 - nestedScrollView.getScrollX(), targetScrollY - nestedScrollView.getScrollY(), true);
                    return true;
                }
                return false;
            } else if (action != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        viewportHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
        // Moves down one page, capped at the scroll range. For example, scrollY 1500 with a 1000
        // px page and a range of 2000 gives 2000.
        targetScrollY = Math.min(nestedScrollView.getScrollY() + viewportHeight, nestedScrollView.getScrollRange());
        if (targetScrollY != nestedScrollView.getScrollY()) {
            nestedScrollView.t(0 - nestedScrollView.getScrollX(), targetScrollY - nestedScrollView.getScrollY(), true);
            return true;
        }
        return false;
    }
}
