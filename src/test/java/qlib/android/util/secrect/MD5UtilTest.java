package qlib.android.util.secrect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J38: MD5Util gives the 32 lower-case hex digits of the UTF-8 bytes, leading zeros kept. */
public class MD5UtilTest {
    @Test
    public void md5Hex() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.md5Hex(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5Hex("abc"));
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", MD5Util.md5Hex("27"));
        assertEquals("aed1dfbc31703955e64806b799b67645", MD5Util.md5Hex("\u4e2d"));
    }
}
