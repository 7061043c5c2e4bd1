/*
 * String helpers that extend commons-lang StringUtils. They build order IDs and tokens from the
 * time, random numbers, UUIDs and MD5, fill numbered placeholders, convert full-width characters
 * to half-width ones, and measure display width.
 */
package qlib.android.util;

import java.util.Date;
import java.util.UUID;

import qlib.android.util.secrect.MD5Util;

public class StringUtils extends org.apache.commons.lang.StringUtils {
	/**
	 * 创建成功的订单编号
	 */
	public static String createOrderId(long memberId) {
		// The ID is a 14-digit timestamp, then a six-digit random number, then the member ID with
		// no separators.
		return new StringBuilder(String.valueOf(DateUtils.format(new Date(), "yyyyMMddHHmmss")))
				.append(RandomUtils.getSixRand()).append(memberId).toString();
	}

	public static String doubleConvertStr(double[] value) {
		if (value == null) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < value.length; i++) {
			builder.append(value[i]);
			if (i < value.length - 1) {
				builder.append(",");
			}
		}
		return builder.toString();
	}

	/**
	 * Builds placeholders "{0}" to "{n-1}" and replaces them all in one pass, so "this is {1} a
	 * test {0}" with t1, t2 gives "this is t2 a test t1".
	 */
	public static String format(String pattern, String[] values) {
		if(values==null){
			return pattern;
		}
		String[] sarr = new String[values.length];
		for (int i = 0; i < sarr.length; i++) {
			sarr[i] = "{" + i + "}";
		}
		return org.apache.commons.lang.StringUtils.replaceEach(pattern, sarr,
				values);
	}

	public static String getUUID() {
		return UUID.randomUUID().toString().replaceAll("-", "");
	}

	public static String generateAccessToken() {
		return MD5Util.md5Hex(getUUID());
	}

	/**
	 * 全角转半角
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is the ideographic space and becomes an ASCII space; 65281 to 65374 are
			// full-width forms shifted down by 65248, e.g. 65313 becomes 65 ('A').
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	public static String createGoogleValidCode(String word, String mid,
			String secret) {
		return MD5Util.md5Hex(word + "|X|" + mid + "|X|" + secret);
	}

	/**
	 * <pre>
	 * 
	 * 获得半角字符的长度
	 * </pre>
	 */
	public static int getHalfLength(String s) {
		// s must be non-null; a blank or whitespace-only string counts as 0.
		if (StringUtils.isEmpty(s.trim())) {
			return 0;
		}
		int valueLength = s.length();

		try {
			String chinese = "GB2312";
			// GB2312 writes each Chinese character as two bytes and ASCII as one, and ISO-8859-1
			// maps each byte back to one char, so "a中" measures 3. If encoding fails, the plain
			// char count is kept.
			valueLength = new String(s.toString().getBytes(chinese), "iso-8859-1")
					.length();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueLength;
	}

	public static void main(String[] args) {
		System.out.println(format("this is {0} a test {1}", new String[]{"t1","t2"} ));
		System.out.println(format("this is {1} a test {0}", new String[]{"t1","t2"} ));
	}
}
