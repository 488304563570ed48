/*
 * Static wrappers that each forward a single call to a widget, an accessibility node, layout
 * params or the global settings provider, so callers reach each platform or library call through
 * one method.
 */
package app.compat;

import dropdown.DropdownTextView;

import layout.ChildLayoutParams;

public abstract class WidgetHelper {

	public static void labelNodeWith(android.widget.EditText widget, android.view.accessibility.AccessibilityNodeInfo node) {
		node.setLabeledBy(widget);
	}

	public static void setTextSilently(DropdownTextView widget, CharSequence text) {
		widget.setText(text, false);
	}

	public static void labelNodeFor(androidx.appcompat.widget.AppCompatTextView widget, android.view.accessibility.AccessibilityNodeInfo node) {
		node.setLabelFor(widget);
	}

	public static void applyMarginStart(int value, ChildLayoutParams lp) {
		lp.setMarginStart(value);
	}

	public static void applyMarginEnd(int value, ChildLayoutParams lp) {
		lp.setMarginEnd(value);
	}

	public static void setViewStartAlignment(android.widget.TextView widget) {
		widget.setTextAlignment(android.view.View.TEXT_ALIGNMENT_VIEW_START);
	}

	/**
	 * Passing null removes whatever dismiss listener the dropdown had.
	 */
	public static void clearDismissListener(android.widget.AutoCompleteTextView widget) {
		widget.setOnDismissListener(null);
	}

	/**
	 * Returns the raw int of the global ADB_ENABLED setting rather than a boolean;
	 * Settings.Global.getInt falls back to 0 when the setting is missing or not an integer.
	 */
	public static int isAdbEnabled(android.content.ContentResolver resolver) {
		return android.provider.Settings.Global.getInt(resolver,
				android.provider.Settings.Global.ADB_ENABLED, 0);
	}

}
