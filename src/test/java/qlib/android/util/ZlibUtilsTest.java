/*
 * Deflates 10000 bytes with java.util.zip and checks that ZlibUtils.decompress restores them
 * exactly. Bytes that are not zlib must raise DataFormatException.
 */
package qlib.android.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;

/** J38: ZlibUtils inflates what zlib deflated (also past its buffer sizes) and rejects non-zlib bytes. */
public class ZlibUtilsTest {
    @Test
    public void inflatesZlibAndRejectsOther() throws Exception {
        byte[] data = new byte[10000];
        // A fixed pattern of i*31 mod 251 that varies between neighbouring bytes and repeats every
        // 251, so the expected output is known.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31 % 251);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(b)) {
            z.write(data);
        }
        assertArrayEquals(data, ZlibUtils.decompress(b.toByteArray()));
        try {
            // JSON text has no zlib header, so decompress must throw; the AssertionError fires
            // only if it returns.
            ZlibUtils.decompress("{\"rs\":[]}".getBytes());
            throw new AssertionError("no DataFormatException");
        } catch (DataFormatException expected) {
        }
    }
}
