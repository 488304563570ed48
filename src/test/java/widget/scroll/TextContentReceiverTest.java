/*
 * Checks TextContentReceiver with ContentInfo built from ClipData. Source 1 text goes in at the
 * cursor or over the selection, with each later item on a new line, and the whole payload is
 * consumed. Source 2 content is handed back untouched.
 */
package widget.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ClipData;
import android.content.ClipDescription;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewcompat.ContentInfoBuilderApi31;
import viewsupport.ContentInfo;

/** Pasted text. */
@RunWith(RobolectricTestRunner.class)
public class TextContentReceiverTest {
    private final EditText field = new EditText(RuntimeEnvironment.getApplication());

    @Test
    public void pastedTextLandsAtTheCursor() {
        field.setText("Hello world");
        // The cursor sits at 5; " big" adds 4 characters, so it ends at 9, and null means nothing
        // was left over.
        field.setSelection(5);
        ContentInfo paste = new ContentInfoBuilderApi31(ClipData.newPlainText("", " big"), 1).build();
        assertNull(new TextContentReceiver().onReceiveContent(field, paste));
        assertEquals("Hello big world", field.getText().toString());
        assertEquals(9, field.getSelectionEnd());
    }

    @Test
    public void laterItemsFollowOnNewLinesAndImeContentIsLeft() {
        field.setText("Hello world");
        // The selection from 6 to 11 covers "world", which "red" replaces.
        field.setSelection(6, 11);
        ClipData clip = new ClipData("", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item("red"));
        clip.addItem(new ClipData.Item("green"));
        new TextContentReceiver().onReceiveContent(field, new ContentInfoBuilderApi31(clip, 1).build());
        assertEquals("Hello red\ngreen", field.getText().toString());

        ContentInfo fromIme = new ContentInfoBuilderApi31(ClipData.newPlainText("", "blue"), 2).build();
        // The same object comes back, and the text is unchanged.
        assertSame(fromIme, new TextContentReceiver().onReceiveContent(field, fromIme));
        assertEquals("Hello red\ngreen", field.getText().toString());
    }
}
