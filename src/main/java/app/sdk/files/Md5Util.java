/*
 * Turns text into its MD5 digest written as hex.
 */
package app.sdk.files;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {
    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // The %032x pad keeps leading zero digits, so the result is always 32 characters;
            // signum 1 reads the bytes as a non-negative number.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
