/*
 * Stand-in for androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, for
 * ContentInsertListener: content an input method commits, true when it was taken.
 */
package inputconnection;

import android.os.Bundle;

import contentinfo.ContentInfoHolder;

public interface CommitContentListener {
    /**
     * In androidx this is onCommitContent and takes an InputContentInfoCompat.
     */
    boolean onReceiveContent(ContentInfoHolder contentInfo, int flags, Bundle bundle);
}
