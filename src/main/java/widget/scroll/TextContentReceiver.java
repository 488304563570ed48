/*
 * Inserts received clip content into a TextView's editable text. Payloads whose source is 2 are
 * returned unchanged. Otherwise each clip item is coerced to plain or styled text according to the
 * flags. The first non-null item replaces the current selection, and each later one is inserted at
 * the cursor on a new line. Once the items are processed, the method returns null.
 */
package widget.scroll;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import viewsupport.ContentInfo;
import viewsupport.ContentInfoImpl;
import viewsupport.ContentReceiveListener;

public final class TextContentReceiver implements ContentReceiveListener {
    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo payload) {
        // Logging only happens when the tag is loggable at DEBUG, which is level 3.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.impl.getSource() == 2) {
            return payload;
        }
        ContentInfoImpl impl = payload.impl;
        ClipData clip = impl.getClip();
        int flags = impl.getFlags();
        // The view must be a TextView with Editable text, or these casts throw.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int index = 0; index < clip.getItemCount(); index++) {
            ClipData.Item itemAt = clip.getItemAt(index);
            CharSequence text;
            // Flag bit 1 requests plain text without styling
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    // toString drops any spans left after coercion.
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and do not count as the first insertion.
            if (text != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Selection bounds can come in either order, or be -1 when unset, and the
                    // min/max with 0 turns them into a valid range. The cursor is moved to the
                    // range end first, so after the replace it sits after the new text, where
                    // later items are added.
                    Selection.setSelection(editable, Math.max(0, Math.max(selectionStart, selectionEnd)));
                    editable.replace(Math.max(0, Math.min(selectionStart, selectionEnd)), Math.max(0, Math.max(selectionStart, selectionEnd)), text);
                    replaced = true;
                } else {
                    // Each later item goes on its own line at the cursor, which moves past every
                    // insertion.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        return null;
    }
}
