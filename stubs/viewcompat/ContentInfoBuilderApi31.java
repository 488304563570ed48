/*
 * Stand-in for ContentInfoCompat's API 31 builder, for ContentInsertListener: builds a platform
 * android.view.ContentInfo through app.compat.ContentInfoHelper and wraps it.
 */
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import app.compat.ContentInfoHelper;

import viewsupport.ContentInfo;
import viewsupport.ContentInfoImpl;

public final class ContentInfoBuilderApi31 implements ContentInfoBuilder {
    public final android.view.ContentInfo.Builder builder;

    public ContentInfoBuilderApi31(ClipData clip, int source) {
        this.builder = new android.view.ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setContentLinkUri(this.builder, linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setContentExtras(this.builder, extras);
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo(new Platform(this.builder.build()));
    }

    /**
     * A payload held as the platform's own ContentInfo.
     */
    public static final class Platform implements ContentInfoImpl {
        /**
         * Platform gives no getter for the link URI or extras, unlike ContentInfoCompat's API 31
         * wrapper, which also returns both from the platform ContentInfo.
         */
        public final android.view.ContentInfo info;

        public Platform(android.view.ContentInfo info) {
            this.info = info;
        }

        @Override
        public ClipData getClip() {
            return this.info.getClip();
        }

        @Override
        public int getSource() {
            return this.info.getSource();
        }

        @Override
        public int getFlags() {
            return this.info.getFlags();
        }
    }
}
