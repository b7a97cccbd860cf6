/*
 * Checks that main._xorkeybytes, with S.TXT present, scrambles a byte array in place. A second
 * call with the same number must restore the original bytes and return them as text.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PublicCallsTest extends AppTest {
    @Test
    public void xorKeyBytesTwiceGivesTheInputBack() throws Exception {
        write("SystemFileB/S.TXT", KEY);
        start(true);
        byte[] input = "\u0633\u0644\u0627\u0645 text".getBytes(StandardCharsets.UTF_8);
        byte[] bytes = input.clone();
        main._xorkeybytes(bytes, 1234);
        assertFalse(Arrays.equals(input, bytes));
        assertEquals("\u0633\u0644\u0627\u0645 text", main._xorkeybytes(bytes, 1234));
        assertArrayEquals(input, bytes);
        assertEquals(main.class, main.getObject());
    }
}
