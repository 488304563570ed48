/*
 * Stand-in for androidx.core.view.OnReceiveContentListener, for TextContentReceiver.
 */
package viewsupport;

import android.view.View;

public interface ContentReceiveListener {
    ContentInfo onReceiveContent(View view, ContentInfo payload);
}
