/*
 * Inflates a zlib stream into a byte array in 1 KB steps, collecting output in a buffer first
 * sized at twice the input length.
 */
package qlib.android.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * zlib (deflate with header) helpers for compressed message bodies.
 */
public class ZlibUtils {
	public static byte[] decompress(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buf = new byte[1024];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// With truncated input, or a stream that needs a preset dictionary, inflate
				// returns 0 on every pass, so this break ends the loop and returns the bytes
				// inflated so far.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
					break;
				out.write(buf, 0, n);
			}
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}
}
