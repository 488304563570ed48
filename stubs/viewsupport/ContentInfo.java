/*
 * Stand-in for androidx.core.view.ContentInfoCompat, for TextContentReceiver and
 * ContentInsertListener.
 */
package viewsupport;

public final class ContentInfo {
    public final ContentInfoImpl impl;

    public ContentInfo(ContentInfoImpl impl) {
        this.impl = impl;
    }
}
