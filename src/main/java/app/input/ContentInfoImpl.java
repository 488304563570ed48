/*
 * Thin wrapper whose methods pass straight through to the held InputContentInfo.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content an input method commits, held as the platform's InputContentInfo (API 25 and later).
 */
public final class ContentInfoImpl {
    public final InputContentInfo info;

    public ContentInfoImpl(InputContentInfo info) {
        this.info = info;
    }

    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    /**
     * Returns the wrapped platform object typed as Object; callers cast it back.
     */
    public final Object getInputContentInfo() {
        return this.info;
    }

    /**
     * Asks the platform for temporary read permission on the content URI.
     */
    public final void requestPermission() {
        this.info.requestPermission();
    }
}
