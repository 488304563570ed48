/*
 * Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat, for ContentInsertListener:
 * impl is the version-specific wrapper (app.input.ContentInfoImpl).
 */
package contentinfo;

public final class ContentInfoHolder {
    public final Object impl;

    public ContentInfoHolder(Object impl) {
        this.impl = impl;
    }
}
