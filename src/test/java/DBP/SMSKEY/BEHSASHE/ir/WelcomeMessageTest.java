/*
 * Edits the welcome text kept in pay.txt. label19 opens panel2 with the saved text in
 * autocompleteedittext1, label16 saves the text and closes the panel, and label18 closes the panel
 * without saving.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class WelcomeMessageTest extends AppTest {
    TextView editor() {
        return (TextView) view("autocompleteedittext1");
    }

    @Test
    public void saveTrimsAndWritesEmptyDeletesCloseSavesNothing() throws Exception {
        write("SystemFileB/S.TXT", KEY);
        write("pay.txt", "old");
        start(true);
        press("label19");
        assertTrue(view("panel2").isShown());
        assertEquals("old", editor().getText().toString());
        // Saving trims the surrounding spaces, so "  hello  " is written as hello and a message
        // dialog confirms the save.
        editor().setText("  hello  ");
        press("label16");
        assertEquals("hello", read("pay.txt"));
        assertEquals("\u067e\u06cc\u0627\u0645 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(view("panel2").isShown());
        press("label19");
        editor().setText("other");
        // label18 closes without saving, so pay.txt keeps hello and reopening the panel shows it
        // again.
        press("label18");
        assertFalse(view("panel2").isShown());
        assertEquals("hello", read("pay.txt"));
        press("label19");
        assertEquals("hello", editor().getText().toString());
        // Text that is blank after trimming deletes pay.txt and clears main.payText instead of
        // writing an empty file.
        editor().setText("   ");
        press("label16");
        assertFalse(file("pay.txt").exists());
        assertEquals("", main.payText);
    }
}
