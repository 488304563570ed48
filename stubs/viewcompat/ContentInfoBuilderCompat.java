/*
 * Stand-in for ContentInfoCompat's builder before API 31, for ContentInsertListener: the builder
 * keeps the values and serves as the built payload's fields. No caller sets flags, so they are 0.
 */
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import viewsupport.ContentInfo;
import viewsupport.ContentInfoImpl;

public final class ContentInfoBuilderCompat implements ContentInfoBuilder, ContentInfoImpl {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    public ContentInfoBuilderCompat(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        // Later setter calls still change this payload; ContentInfoCompat copies the values when
        // it builds.
        return new ContentInfo(this);
    }

    @Override
    public ClipData getClip() {
        return this.clip;
    }

    @Override
    public int getSource() {
        return this.source;
    }

    @Override
    public int getFlags() {
        return 0;
    }
}
