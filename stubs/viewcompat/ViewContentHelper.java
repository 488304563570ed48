/*
 * Stand-in for androidx.core.view.ViewCompat.performReceiveContent, for ContentInsertListener:
 * from API 31 the view's platform receive-content path takes the payload. Before that no view or
 * listener here takes content, so the payload comes back whole.
 */
package viewcompat;

import android.os.Build;
import android.view.View;

import viewsupport.ContentInfo;

public final class ViewContentHelper {
    /**
     * Returns what the view left unconsumed: null for all of it, the payload itself for none.
     */
    public static ContentInfo performReceiveContent(View view, ContentInfo payload) {
        if (Build.VERSION.SDK_INT < 31) {
            return payload;
        }
        android.view.ContentInfo platform = ((ContentInfoBuilderApi31.Platform) payload.impl).info;
        android.view.ContentInfo remaining = view.performReceiveContent(platform);
        if (remaining == null) {
            return null;
        }
        return remaining == platform ? payload : new ContentInfo(new ContentInfoBuilderApi31.Platform(remaining));
    }
}
