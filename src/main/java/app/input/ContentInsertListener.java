/*
 * Receives content committed by an input method and passes it to the view through a
 * receive-content call. On API 25 or later, when the flags carry the permission bit, the URI
 * permission is requested first and the input content info is added to the extras. A failed
 * request logs a warning and rejects the content. The content URI and description become ClipData,
 * which an API-31 or compat builder wraps together with the link URI and extras.
 */
package app.input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import contentinfo.ContentInfoHolder;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoBuilderApi31;
import viewcompat.ContentInfoBuilderCompat;
import viewcompat.ViewContentHelper;

public final class ContentInsertListener implements inputconnection.CommitContentListener {
    public final Object view;

    public ContentInsertListener(Object obj) {
        this.view = obj;
    }

    public final boolean onReceiveContent(ContentInfoHolder contentInfo, int flags, Bundle bundle) {
        View targetView = (View) this.view;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // flag 1: the IME grants read permission on the content URI
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) contentInfo.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // handled is still false here, so the input method sees the content as rejected.
                return handled;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) ((ContentInfoImpl) contentInfo.impl).getInputContentInfo();
            // Copying keeps the caller's bundle unchanged, and a null bundle becomes a new empty
            // one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // The InputContentInfo is stored only on this path; below API 25 or without the flag
            // the extras pass through as given.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ContentInfoImpl impl;
        ClipData clipData = new ClipData(((ContentInfoImpl) contentInfo.impl).getDescription(),
                new ClipData.Item((impl = (ContentInfoImpl) contentInfo.impl).getContentUri()));
        ContentInfoBuilder builder;
        if (sdkInt >= 31) {
            builder = new ContentInfoBuilderApi31(clipData, 2);
        } else {
            builder = new ContentInfoBuilderCompat(clipData, 2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // A null result is reported as handled, and any returned remainder leaves the result
        // false.
        if (ViewContentHelper.performReceiveContent(targetView, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }
}
