/*
 * Helpers that each run a fixed sequence of view, preference or list calls and hand back the next
 * object the caller needs, so a call site can do its setup and fetch its follow-up in one
 * statement. They keep no state between calls; every object is passed in. The layout helpers build
 * FrameLayout.LayoutParams, which suits views whose parent is a FrameLayout.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Statement runs that the callers share: each helper does the calls its call sites leave out.
 */
public final class SharedSteps {

    /**
     * Position that centres an item of the given size in the space (divisor 2), counted from start.
     */
    public static int centeredStart(int space, int size, int divisor, int start) {
        // Integer division truncates toward zero: space 1080, size 200, divisor 2 and start 0 give
        // 440. An item larger than the space gives a negative offset, and a divisor of 0 throws
        // ArithmeticException.
        return (space - size) / divisor + start;
    }

    /**
     * Sets the text size in the given unit and the gravity, then returns the assets for the font.
     */
    public static AssetManager styleText(TextView textView, int unit, float size, int gravity, Context context) {
        textView.setTextSize(unit, size);
        textView.setGravity(gravity);
        return context.getAssets();
    }

    /**
     * Gives the text view its size and line mode, then returns the resources for its text.
     */
    public static Resources sizeText(int width, int height, TextView textView, boolean singleLine, Context context) {
        // Width and height are pixels, or the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants.
        textView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        textView.setSingleLine(singleLine);
        return context.getResources();
    }

    /**
     * Places the view at y, adds it to the layout and returns a new text view for its label.
     */
    public static TextView placeAndAdd(View view, float y, ViewGroup layout, View added, Context context) {
        view.setY(y);
        // The view added here need not be the one positioned above, and adding a view that already
        // has a parent throws IllegalStateException. The returned TextView is not attached
        // anywhere.
        layout.addView(added);
        return new TextView(context);
    }

    /**
     * Stores the value under the key and returns the list entry at index.
     */
    public static Object putAndGet(Integer value, SharedPreferences.Editor editor, String key, ArrayList list, int index) {
        // This only edits the editor; nothing is saved until the caller calls apply or commit. A
        // null value fails when it is unboxed.
        editor.putInt(key, value);
        return list.get(index);
    }

    /**
     * Sizes the image view and sets its image.
     */
    public static void sizeImage(int width, int height, ImageView imageView, int resource) {
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        imageView.setImageResource(resource);
    }

    /**
     * Adds the stored value of the key, or the default, to the list.
     */
    public static void addStored(SharedPreferences preferences, String key, int defaultValue, ArrayList list) {
        list.add(preferences.getInt(key, defaultValue));
    }

    /**
     * Appends the number to the builder and shows the result in the text view.
     */
    public static void showNumber(StringBuilder builder, int number, TextView textView) {
        // The builder is not cleared, so a second call shows both numbers run together: 3 then 7
        // shows 37.
        builder.append(number);
        textView.setText(builder.toString());
    }
}
