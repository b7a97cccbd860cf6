/*
 * Drives the number keypad. label12 and label2 to label10 type 0 to 9 into label1, label13 deletes
 * the last digit or, on a long press, clears them all, and label11 sends. Every key press
 * vibrates, and the digit keys turn off once 11 digits are typed. Send stays off in gray for
 * 0123456789 and 01234567899 and turns on in green for 09123456781.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;

public class KeypadTest extends AppTest {
    String number() {
        return ((TextView) view("label1")).getText().toString();
    }

    int color(String tag) {
        return ((TextView) view(tag)).getCurrentTextColor();
    }

    @Test
    public void keysBuildTheNumberAndSendTurnsGreenFor09() throws Exception {
        write("SystemFileB/S.TXT", KEY);
        start(true);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        String[] digits = {"label12", "label2", "label3", "label4", "label5", "label6", "label7", "label8", "label9", "label10"};
        for (String tag : digits) {
            // Stopping the vibration first makes each check prove that this press started a
            // vibration of its own.
            vibrator.cancel();
            press(tag);
            assertTrue(shadowOf(vibrator).isVibrating());
        }
        assertEquals("0123456789", number());
        assertTrue(view("label13").isEnabled());
        assertFalse(view("label11").isEnabled());
        // Backspace drops the 9, then two more 9s make 11 digits: 012345678 becomes 01234567899.
        press("label13", "label10", "label10");
        assertEquals("01234567899", number());
        for (String tag : digits)
            assertFalse(view(tag).isEnabled());
        assertFalse(view("label11").isEnabled());
        // 0xFF444444 is the gray of a key that is off; the -1 below is opaque white.
        assertEquals(0xFF444444, color("label11"));
        // The number is full, so a further digit leaves it unchanged.
        press("label2");
        assertEquals("01234567899", number());
        view("label13").performLongClick();
        assertEquals("", number());
        assertFalse(view("label13").isEnabled());
        assertTrue(view("label2").isEnabled());
        assertEquals(-1, color("label2"));
        press("label12", "label10", "label2", "label3", "label4", "label5", "label6", "label7", "label8", "label9", "label2");
        assertEquals("09123456781", number());
        assertTrue(view("label11").isEnabled());
        // Green marks send as ready; the digit keys have turned gray because 11 digits fill the
        // number.
        assertEquals(0xFF00FF00, color("label11"));
        assertEquals(0xFF444444, color("label2"));
    }
}
