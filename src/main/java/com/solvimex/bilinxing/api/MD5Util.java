/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.solvimex.bilinxing.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描 述： MD5 摘要（小写十六进制）
 */
public class MD5Util {

    public static String md5(String s) {
        try {
            // String.valueOf turns null into the text "null", which is then hashed like any other
            // input.
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // %02x prints a negative byte as unsigned, so -1 becomes ff and each byte gives
                // exactly two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(String s) {
        return md5(s);
    }
}
