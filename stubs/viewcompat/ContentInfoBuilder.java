/*
 * Stand-in for androidx.core.view.ContentInfoCompat.Builder, for ContentInsertListener.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

import viewsupport.ContentInfo;

public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfo build();
}
