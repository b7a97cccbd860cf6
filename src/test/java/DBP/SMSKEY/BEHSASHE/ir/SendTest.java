/*
 * Runs the send key against a local SmsService that the app reaches through the http.proxyHost and
 * http.proxyPort settings. send() types 09123456781, presses label11 and checks that panel1 hides
 * while the request runs. On success, the number must be stored under the key and the chosen
 * group, a welcome with the text of pay.txt must be queued for it, and the keypad must be cleared
 * and shown again. When the service is down, the number stays and a failure toast appears.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Set;

import soapstub.SmsService;

// Send and group, against the web service's stand-in reached through the proxy setting.
public class SendTest extends AppTest {
    static final String REGISTERED = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f.";
    static final String WELCOME_SENT = "\u067e\u06cc\u0627\u0645\u06a9 \u062e\u0648\u0634 \u0622\u0645\u062f \u06af\u0648\u06cc\u06cc \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.";
    static final String NOT_REGISTERED = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0634\u0645\u0627 \u062b\u0628\u062a \u0646\u0634\u062f, \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0631\u062f\u0647 \u0648\u0645\u062c\u062f\u062f\u0627 \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f";
    final SmsService service;

    public SendTest() throws Exception {
        // Port 0 lets the service take any free port, which port() then reports for the proxy
        // setting.
        service = SmsService.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
    }

    @After
    public void stopService() {
        service.stop();
    }

    String number() {
        return ((TextView) view("label1")).getText().toString();
    }

    void send() throws Exception {
        press("label12", "label10", "label2", "label3", "label4", "label5", "label6", "label7", "label8", "label9", "label2");
        press("label11");
        assertTrue(!view("panel1").isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sendRegistersTheNumberInTheSelectedGroupAndTextsTheWelcome() throws Exception {
        write("SystemFileB/S.TXT", KEY);
        // Each .txt file in SystemFileB/smsg becomes one group in spinner1, named without its
        // extension, so two groups appear below.
        write("SystemFileB/smsg/shop a.txt", "");
        write("SystemFileB/smsg/\u0645\u0634\u062a\u0631\u06cc.txt", "");
        // The & and the non-ASCII text check that the welcome reaches the service URL-encoded as
        // UTF-8.
        write("pay.txt", "\u0633\u0644\u0627\u0645 & hi");
        start(true);
        Spinner groups = (Spinner) view("spinner1");
        assertEquals(2, groups.getCount());
        int customers = ((ArrayAdapter<String>) groups.getAdapter()).getPosition("\u0645\u0634\u062a\u0631\u06cc");
        groups.setSelection(customers);
        send();
        // The replies arrive off the main thread, so await keeps running the main looper until
        // both toasts have shown.
        await(() -> ShadowToast.showedToast(REGISTERED) && ShadowToast.showedToast(WELCOME_SENT));
        assertTrue(ShadowToast.showedToast(REGISTERED) && ShadowToast.showedToast(WELCOME_SENT));
        assertEquals("", number());
        assertTrue(view("panel1").isShown());
        // The service keys groups by their URL-encoded name, so the lookup encodes the group name
        // the same way.
        assertEquals(Set.of("09123456781"), service.numbers(KEY, URLEncoder.encode("\u0645\u0634\u062a\u0631\u06cc", "UTF-8")));
        assertArrayEquals(new String[] {"09123456781", URLEncoder.encode("\u0633\u0644\u0627\u0645 & hi", "UTF-8")},
                service.queue(KEY).get(0));
    }

    @Test
    public void unreachableServiceKeepsTheNumber() throws Exception {
        // Stopping the service before the start leaves the proxy port closed, so the request
        // fails.
        service.stop();
        write("SystemFileB/S.TXT", KEY);
        start(true);
        send();
        await(() -> ShadowToast.showedToast(NOT_REGISTERED));
        assertTrue(ShadowToast.showedToast(NOT_REGISTERED));
        assertEquals("09123456781", number());
        assertTrue(view("panel1").isShown());
    }
}
