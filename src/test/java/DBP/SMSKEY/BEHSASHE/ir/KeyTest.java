/*
 * Checks the key dialogs of a first start, when no S.TXT has been written. Each test queues its
 * answers with answer() before start(), because the dialogs open while the activity is being
 * created. The first dialog takes the key and the second shows the outcome. A 15-digit key is
 * written to SystemFileB/S.TXT and shown in label14, while a wrong key or a cancelled prompt
 * finishes the activity.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

// Key: the first start asks for the 15-digit key.
public class KeyTest extends AppTest {
    static final String SAVED = "\u06a9\u0644\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f";
    static final String NOT_CORRECT = "\u06a9\u0644\u06cc\u062f \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";

    @Test
    public void persianDigitsAreSavedAsKey() throws Exception {
        // The typed text holds 15 digits, some Persian and some ASCII, among a dash, a space and a
        // letter. S.TXT must read back as exactly KEY, so the non-digits are dropped and the
        // Persian digits become ASCII.
        answer("\u06f1\u06f2\u06f3-45 6\u06f7\u06f8\u06f9\u06f0123a45", AlertDialog.BUTTON_POSITIVE, null, AlertDialog.BUTTON_POSITIVE);
        start(true);
        assertEquals(KEY, read("SystemFileB/S.TXT"));
        assertEquals(KEY, ((TextView) view("label14")).getText().toString());
        // Index 1 is the outcome dialog that the second step answered; index 0 is the key prompt.
        assertEquals(SAVED, dialogs.get(1).toString());
        assertFalse(activity.isFinishing());
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(0);
        assertEquals("\u062a\u0646\u0638\u06cc\u0645 \u06a9\u0644\u06cc\u062f", shadowOf(input).getTitle().toString());
        // The key field uses the phone input type, so a numeric pad is offered.
        assertEquals(InputType.TYPE_CLASS_PHONE, ((EditText) shadowOf(input).getView()).getInputType());
    }

    @Test
    public void wrongLengthEndsTheApp() throws Exception {
        // Fourteen digits, one short of the 15 a key needs.
        answer("12345678901234", AlertDialog.BUTTON_POSITIVE, null, AlertDialog.BUTTON_POSITIVE);
        start(true);
        assertEquals(NOT_CORRECT, dialogs.get(1).toString());
        assertFalse(file("SystemFileB/S.TXT").exists());
        assertTrue(activity.isFinishing());
        // A wrong key does more than finish the activity: it also kills the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void noConfirmationEndsTheApp() throws Exception {
        // Button 0 cancels the prompt as the back key would, so no second dialog opens.
        answer(KEY, 0);
        start(true);
        assertEquals(1, dialogs.size());
        assertFalse(file("SystemFileB/S.TXT").exists());
        assertTrue(activity.isFinishing());
    }
}
