/*
 * Checks what main does on start and through pause, resume and back. With S.TXT present, no key
 * dialog opens. The keypad is laid out in fractions of the layout width, both system bars turn
 * black, two wake locks are taken and the text of pay.txt is loaded. Pausing releases the wake
 * locks and resuming takes them again. held() reads the locks from Phone.PhoneWakeState's static
 * fields by reflection.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.phone.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

// Start, lifecycle and keys.
public class StartTest extends AppTest {
    static boolean held(String lock) throws Exception {
        java.lang.reflect.Field f = Phone.PhoneWakeState.class.getDeclaredField(lock);
        f.setAccessible(true);
        PowerManager.WakeLock w = (PowerManager.WakeLock) f.get(null);
        return w != null && w.isHeld();
    }

    @Test
    public void startAsksPermissionLoadsLayoutAndGroups() throws Exception {
        write("SystemFileB/S.TXT", KEY);
        write("pay.txt", "welcome");
        // Refusing the permission still lets the start go on: the key is shown and no dialog
        // opens.
        start(false);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(KEY, ((TextView) view("label14")).getText().toString());
        int w = activity.layout.getWidth();
        assertSame(view("panel1"), view("label2").getParent());
        // Positions are fractions of the layout width. At a width of 1000, label2 stands at left
        // 10 and top 200 and is 310 wide.
        assertEquals((int) (0.01 * w), main.mostCurrent._label2.getLeft());
        assertEquals((int) (0.2 * w), main.mostCurrent._label2.getTop());
        assertEquals((int) (0.32 * w - 0.01 * w), main.mostCurrent._label2.getWidth());
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
        // The start takes both the keep-alive and the partial wake lock.
        assertTrue(held("keepAlive") && held("partial"));
        assertEquals(View.VISIBLE, view("panel5").getVisibility());
        assertFalse(view("panel2").isShown());
        assertTrue(view("label2").isEnabled() && view("label12").isEnabled());
        for (String tag : new String[] {"label11", "label13"}) {
            assertFalse(view(tag).isEnabled());
            assertEquals(0xFF444444, ((TextView) view(tag)).getCurrentTextColor());
        }
        // The start makes a vibration of 25 ms.
        assertEquals(25, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("welcome", main.payText);
        // With no group file present, the start creates one holding sss, and it is the only group
        // spinner1 lists.
        assertEquals("sss", read("SystemFileB/smsg/\u0639\u0645\u0648\u0645\u06cc.txt"));
        Spinner groups = (Spinner) view("spinner1");
        assertEquals(1, groups.getCount());
        assertEquals("\u0639\u0645\u0648\u0645\u06cc", groups.getItemAtPosition(0));
    }

    @Test
    public void pauseReleasesWakeLocksResumeTakesThemAndBackCloses() throws Exception {
        write("SystemFileB/S.TXT", KEY);
        start(true);
        assertTrue(main.isAnyActivityVisible());
        // Pausing must release both wake locks and leave no activity counted as visible.
        controller.pause();
        assertFalse(held("keepAlive") || held("partial"));
        assertFalse(main.isAnyActivityVisible());
        controller.resume();
        idle();
        assertTrue(held("keepAlive") && held("partial"));
        // onCreateOptionsMenu answers false, so no options menu is shown.
        assertFalse(activity.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(activity)));
        // A back key down followed by a back key up finishes the activity.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
