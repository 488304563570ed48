/*
 * Feeds content committed by an input method through ContentInsertListener into an EditText and
 * checks what the view's receive-content listener gets. The committed picture is an
 * InputContentInfo wrapped in ContentInfoImpl and then ContentInfoHolder.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import contentinfo.ContentInfoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Content committed by an input method. */
@RunWith(RobolectricTestRunner.class)
public class ContentInsertListenerTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own field, which has no
     * receive-content listener unless the test sets one.
     */
    private final EditText field = new EditText(RuntimeEnvironment.getApplication());
    private final Uri picture = Uri.parse("content://pictures/7");
    private final ContentInfoHolder committed = new ContentInfoHolder(new ContentInfoImpl(new InputContentInfo(
            picture, new ClipDescription("apple", new String[] {"image/png"}), Uri.parse("https://example.org/7"))));

    @Test
    public void imeContentReachesTheViewsReceiver() {
        ContentInfo[] received = new ContentInfo[1];
        // The receiver is registered for image types only. Returning null tells the view that all
        // content was consumed, and the appended URI is what the text assertion reads.
        field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received[0] = payload;
            field.append(payload.getClip().getItemAt(0).getUri().toString());
            return null;
        });
        assertTrue(new ContentInsertListener(field).onReceiveContent(committed, 1, null));
        assertEquals("content://pictures/7", field.getText().toString());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received[0].getSource());
        assertEquals("https://example.org/7", received[0].getLinkUri().toString());
        // The committed InputContentInfo travels in the extras under the androidx key, so a
        // receiver can still reach its content URI.
        assertEquals(picture, ((InputContentInfo) received[0].getExtras()
                .getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO")).getContentUri());
    }

    @Test
    public void plainTextFieldLeavesImeContent() {
        // No receiver is registered on this test's field, so the listener reports false and
        // nothing is appended.
        assertFalse(new ContentInsertListener(field).onReceiveContent(committed, 0, null));
        assertEquals("", field.getText().toString());
    }
}
