/*
 * Stand-in for androidx.core.view.ContentInfoCompat's inner Compat, for TextContentReceiver: the
 * payload's clip, source and flags.
 */
package viewsupport;

import android.content.ClipData;

public interface ContentInfoImpl {
    ClipData getClip();

    int getSource();

    int getFlags();
}
