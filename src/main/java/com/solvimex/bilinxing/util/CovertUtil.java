/*
 * Static helpers that convert between strings, numbers, hex, bytes, timestamps, lists, Bitmaps,
 * Base64 text and content URIs. The string parsers catch every exception and fall back to 0, false
 * or a caller-given default, so bad text does not reach the caller as an error. The date, hex,
 * list and Base64 helpers do not catch. A few methods delegate: getDateToString and
 * getTimeFormatText format through stampToDate, getDateToStringSecond through stampToDateSecond,
 * hexStringToBytes through charToByte, and formatBigNum checks its input with isNumeric.
 */
package com.solvimex.bilinxing.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Description 转换工具类
 */
public class CovertUtil
{

    /**
     * Millisecond spans that getTimeFormatText compares elapsed time against; day works out to
     * 86,400,000.
     */
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时

    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月

    /**
     * Throwing here, not just keeping the constructor private, also stops instances being made
     * through reflection.
     */
    private CovertUtil()
    {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * Decodes two characters per byte, high nibble first, after upper-casing so lower-case digits
     * match charToByte: "0aFF" gives {0x0A, 0xFF}. Integer division halves the length, so an odd
     * trailing character is ignored; null or "" returns null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length()/2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos +1]));
        }
        return d;
    }

    public static byte charToByte(char c) {
        // Returns the character's position in the upper-case digit string, so 'C' gives 12; any
        // other character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    private static int toDigit(char ch, int index) throws Exception {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new Exception("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }

    private static String bytes2Hex(byte[] bytes, char[] toDigits) {
        int l = bytes.length;
        char[] out = new char[l << 1];
        int outIndex = 0;
        for (int i = 0; i < l; i++) {
            out[outIndex++] = toDigits[(0xF0 & bytes[i]) >>> 4];
            out[outIndex++] = toDigits[0x0F & bytes[i]];
        }
        return new String(out);
    }

    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};

    private static final char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
            'E', 'F'};

    /**
     * Masking each byte with 0xFF stops negative bytes being sign-extended: (byte) 0xFF prints as
     * "ff", not "ffffffff". Single digits get a leading zero, the output is lower case, and an
     * empty array returns null.
     */
    public static String bytesToHexString(byte[] src)
    {
        if (src.length == 0)
        {
            return null;
        }

        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < src.length; n++)
        {
            stmp = Integer.toHexString(src[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString();
    }

    /**
     * byte[] to int(高字节补齐)
     * @param b
     * @return int
     */
    public static int byteToInt(byte[] b) {
        // Reads the first four bytes big-endian, b[0] most significant: {0, 0, 1, 2} gives 258.
        // intToByte writes the opposite order, so the two do not round-trip. An array shorter than
        // four throws ArrayIndexOutOfBoundsException.
        return b[3] & 0xFF |
                (b[2] & 0xFF) << 8 |
                (b[1] & 0xFF) << 16 |
                (b[0] & 0xFF) << 24;
    }

    /**
     * Only 1 and 2 are recognised; any other count, 3 included, prints no decimals. String.format
     * rounds and uses the default locale's separator: 2 and 3.14159 give "3.14".
     */
    public static String saveDecimals(int decimals, double value) {
        if (decimals == 2) {
            return String.format("%.02f", value);
        } else if (decimals == 1) {
            return String.format("%.01f", value);
        } else {
            return String.format("%.0f", value);
        }
    }


    /**
     * Nothing is trimmed, so " 5" fails. That, null, and values outside -128..127 such as "200"
     * all give 0.
     */
    public static byte stringToByte(String num)
    {
        byte r = 0;
        try
        {
            if (num != null)
            {
                r = Byte.parseByte(num);
            }
        }
        catch (Exception e)
        {
            r = 0;
        }
        return r;
    }

    /**
     * @param num
     * @return boolean
     */
    public static boolean stringToBoolean(String num)
    {
        if (num == null)
        {
            return false;
        }
        else if (num.equals("1"))
        {
            return true;
        }
        else if (num.equals("0"))
        {
            return false;
        }
        else
        {
            // Only "true" in any letter case parses as true; "yes", "2" and "" give false.
            try
            {
                return Boolean.parseBoolean(num);
            }
            catch (Exception e)
            {
                return false;
            }
        }
    }

    /**
     * @param num
     * @return int
     */
    public static int stringToInt(String num)
    {
        int r = 0;

        try
        {
            if (num == null || num.equals(""))
            {
                r = 0;
            }
            else
            {
                // The text is trimmed first, so " 42 " gives 42. Decimals such as "4.2" and values
                // beyond int range fail and give 0.
                r = Integer.parseInt(num.trim());
            }
        }
        catch (Exception e)
        {
            r = 0;
        }

        return r;
    }

    public static short stringToShort(String num)
    {
        short r = 0;
        try
        {
            if (num != null)
            {
                // Trims like stringToInt; values outside -32768..32767 give 0.
                r = Short.parseShort(num.trim());
            }
        }
        catch (Exception e)
        {
            r = 0;
        }
        return r;
    }

    public static double stringToDouble(String num)
    {
        double r = 0.0d;
        try
        {
            if (num != null)
            {
                // Trims, then accepts any Double.parseDouble form such as "1e3"; null or
                // unparsable text leaves 0.0.
                r = Double.parseDouble(num.trim());
            }
        }
        catch (Exception e)
        {
            r = 0.0d;
        }
        return r;
    }

    public static String intToString(int num)
    {
        String r = "";
        try
        {
            r = String.valueOf(num);
        }
        catch (Exception e)
        {
            r = "";
        }
        return r;
    }

    public static long doubleToLong(double num)
    {
        long r = 0;
        try
        {
            // Truncates toward zero: 12.9 gives 12 and -3.7 gives -3. NaN and Infinity cannot be
            // converted, so an exception is thrown and 0 is returned.
            r = Long.parseLong(BigDecimal.valueOf(num).toBigInteger().toString());
        }
        catch (Exception e)
        {
            r = 0;
        }
        return r;
    }

    public static int doubleToInt(double num)
    {
        int r = 0;
        try
        {
            // Truncates toward zero like doubleToLong. A whole part outside int range, such as
            // 3e9, fails Integer.parseInt and returns 0 rather than wrapping; NaN and Infinity
            // also return 0.
            r = Integer.parseInt(BigDecimal.valueOf(num).toBigInteger().toString());
        }
        catch (Exception e)
        {
            r = 0;
        }
        return r;
    }

    public static double longToDouble(long num)
    {
        double r = 0;
        try
        {
            // Values above 2^53 are rounded to the nearest double: 9007199254740993 becomes
            // 9007199254740992.
            r = Double.parseDouble(String.valueOf(num));
        }
        catch (Exception e)
        {
            r = 0;
        }
        return r;
    }

    public static int longToInt(long num)
    {
        int r = 0;
        try
        {
            // A value outside int range, such as 3,000,000,000, fails to parse and gives 0, not
            // the wrapped value a cast would give.
            r = Integer.parseInt(String.valueOf(num));
        }
        catch (Exception e)
        {
            r = 0;
        }
        return r;
    }

    public static long stringToLong(String num)
    {
        Long r = new Long(0);
        try
        {
            // Long.valueOf does not trim, so " 7" gives 0; null also throws here and gives 0.
            r = Long.valueOf(num);
        }
        catch (Exception e)
        {
            r = new Long(0);
        }
        return r;
    }

    public static String longToString(long num)
    {
        String r = "";
        try
        {
            r = String.valueOf(num);
        }
        catch (Exception e)
        {
            r = "";
        }
        return r;
    }

    /**
     * null or "" returns def without parsing, and any parse failure also returns def.
     * convertToDouble and convertToInt follow the same pattern.
     */
    public static float convertToFloat(String supply, float def)
    {
        if (TextUtils.isEmpty(supply))
        {
            return def;
        }

        try
        {
            float r = Float.parseFloat(supply);
            return r;
        }
        catch (Exception e)
        {
            return def;
        }
    }

    public static double convertToDouble(String supply, double def)
    {
        if (TextUtils.isEmpty(supply))
        {
            return def;
        }

        try
        {
            double r = Double.parseDouble(supply);
            return r;
        }
        catch (Exception e)
        {
            return def;
        }
    }

    public static int convertToInt(String supply, int def)
    {
        if (TextUtils.isEmpty(supply))
        {
            return def;
        }

        try
        {
            // Integer.parseInt rejects surrounding spaces, so " 5" returns def.
            int r = Integer.parseInt(supply);
            return r;
        }
        catch (Exception e)
        {
            return def;
        }
    }


    /**
     * The text is read as milliseconds. Non-numeric text throws NumberFormatException to the
     * caller, because nothing here catches it.
     */
    public static String getDateToString(String milSecond, String pattern)
    {
        return stampToDate(new Long(milSecond), pattern);
    }


    /**
     * Always formats in GMT+0 with the Chinese locale, so a stamp gives the same text on any
     * device: 0 with "yyyy-MM-dd HH:mm" gives "1970-01-01 00:00". A new formatter per call avoids
     * sharing a SimpleDateFormat, which is not thread-safe.
     */
    public static String stampToDate(long milSecond, String pattern)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(new Date(milSecond));
    }


    /**
     * The text is read as seconds, not milliseconds. Non-numeric text throws
     * NumberFormatException.
     */
    public static String getDateToStringSecond(String milSecond, String pattern)
    {

        return stampToDateSecond(new Long(milSecond), pattern);

    }

    /***
     * 只精确到秒
     * @param milSecond
     * @param pattern
     * @return
     */
    public static String stampToDateSecond(long milSecond, String pattern)
    {
        // Multiplies by 1000 to get milliseconds. Unlike stampToDate, it uses the device's default
        // time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(milSecond * 1000));
    }


    public static String listToString(List<String> list)
    {

        StringBuilder a = new StringBuilder();
        for (int i = 0; i < list.size(); i++)
        {
            // A comma goes in only after something was written, so empty leading entries add none:
            // ["", "b"] gives "b" and ["a", "b"] gives "a,b". A null element appears as "null".
            if (a.length() > 0)
            {
                a.append(",");
            }

            a.append(list.get(i));
        }
        return a.toString();
    }

    /**
     * *去除一个list中所有重复的值
     *
     * @param list
     * @return
     */

    public static List<String> getRemoveList(List<String> list)
    {
        Set<String> set = new HashSet<String>();
        List<String> newList = new ArrayList<String>();
        for (String str : list)
        {
            // HashSet.add returns false for a value already seen. Only first occurrences are kept,
            // in input order: [a, b, a, c] gives [a, b, c]. The input list is not changed.
            if (set.add(str))
            {
                newList.add(str);
            }
        }
        return newList;
    }


    /**
     * 格式化时间
     */
    public static String formatTime(long second)
    {
        // The value is split as milliseconds. Days and hours are removed, and only minutes:seconds
        // is returned: 3,725,000 (1 h 2 min 5 s) gives "02:05". These local names hide the class
        // constants of the same names.
        long day = second / (24 * 60 * 60 * 1000);
        second = second - day * (24 * 60 * 60 * 1000);
        long hour = second / (60 * 60 * 1000);
        second = second - hour * (60 * 60 * 1000);
        long minute = second / (60 * 1000);
        second = second - minute * (60 * 1000);
        long seconds = second / 1000;
        second = second - seconds * 1000;
        String minuteStr = (minute < 10) ? "0" + minute : "" + minute;
        String secondStr = (seconds < 10) ? "0" + seconds : "" + seconds;
        String sendStr = (second < 10) ? "0" + second : "" + second;
        return minuteStr + ":" + secondStr;
    }

    /**
     * 通过content类型的URI查询文件路径
     */
    public static String getFilePathByUri_BELOWAPI11(Uri uri, Context context)
    {
        String filePath = null;
        String scheme = uri.getScheme();
        // Only content URIs are queried; any other scheme, file included, returns null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme))
        {
            Cursor cursor = context.getContentResolver().query(uri, new String[]
                    {MediaStore.MediaColumns.DATA}, null, null, null);
            if (null != cursor)
            {
                // Only the first row is read; an empty result leaves null. The cursor is closed
                // whether or not a row was found.
                if (cursor.moveToFirst())
                {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    if (index > -1)
                    {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return filePath;

    }

    /**
     * 获取时间差
     *
     * @param date
     * @return
     */
    public static String getTimeFormatText(long date)
    {
        // Elapsed time from now. More than a day shows the date in GMT, more than an hour shows
        // whole hours, more than a minute shows whole minutes: 90 minutes gives "1小时前". Less than
        // a minute, or a future date, gives "刚刚".
        long diff = System.currentTimeMillis() - date;
        long r = 0;
        if (diff > day)
        {
            return stampToDate(new Long(date), "yyyy-MM-dd");
        }

        if (diff > hour)
        {
            r = (diff / hour);
            return r + "小时前";
        }

        if (diff > minute)
        {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }


    /**
     * 判断是否为数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str)
    {
        // Checks each character with Character.isDigit. An empty string returns true; a sign or a
        // decimal point returns false.
        int i = str.length();
        while (--i >= 0)
        {
            if (!Character.isDigit(str.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 大数字处理
     * @param bigInt
     * @return
     */
    public static String formatBigNum(String bigInt){
        if(Utlis.isEmp(bigInt))
        {
            return "0";
        }

        try {
            StringBuffer strNum = new StringBuffer();
            if (!isNumeric(bigInt))
            {
                return "0";
            }
            // The thresholds split the number into ranges. Below 1,000 it is shown as is. At 1,000
            // and above it is divided by 1,000 with "k". At 10,000 and above it is divided by
            // 10,000 with "w". At 100,000,000 and above it is divided by 100,000,000 with "亿".
            // Negatives and decimals have already returned "0" at the isNumeric check.
            BigDecimal k=new BigDecimal("1000");
            BigDecimal w=new BigDecimal("10000");
            BigDecimal y=new BigDecimal("100000000");
            BigDecimal big = new BigDecimal(bigInt);
            String first = "";
            String center = "";

            if (big.compareTo(k)==-1) {
                strNum.append(big.toString());
            } else if ((big.compareTo(k)==0) || (big.compareTo(k)==1) && (big.compareTo(w)==-1)) {
                BigDecimal temp = big.divide(k);
                center = temp.toString();
                first = "k";

            } else if ((big.compareTo(w)==0) && (big.compareTo(w)==1) || (big.compareTo(y)==-1)) {
                BigDecimal temp = big.divide(w);
                center = temp.toString();
                first = "w";
            } else if ((big.compareTo(y)==0) || (big.compareTo(y)==1)) {
                BigDecimal temp = big.divide(y);
                center = temp.toString();
                first = "亿";
            }

            if (!center.equals("")) {
                String postfix = "0";
                int point = center.indexOf(".");
                if (point == -1) {
                    strNum.append(center).append(first);
                } else {
                    // Keeps at most one decimal by cutting, not rounding, and drops it when it is
                    // zero: 12345 gives "1.2w", 1050 gives "1k", and 20000 divides exactly to
                    // "2w".
                    postfix = center.substring(point + 1, point + 2);
                    if (!postfix.equals("0")) {
                        strNum.append(center.substring(0, point + 2)).append(first);
                    } else {
                        strNum.append(center.substring(0, point)).append(first);
                    }
                }

            }
            if (strNum.length() == 0)
            {
                strNum=new StringBuffer("0");
            }
            return strNum.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and returns the input text unchanged.
        return bigInt;
    }

    /**
     * bitmap转为base64
     * @param bitmap
     * @return
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 40 is lossy and drops transparency, so base64ToBitmap will not return
        // identical pixels. Base64.DEFAULT also puts line breaks in the text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);//参数：图片格式、图片质量、输出流
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }

    /**
     * base64转为bitmap
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {

        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }


    /**
     * 将int数值转换为占四个字节的byte数组，本方法适用于（低位在前，高位在后）的顺序.
     */
    public static byte[] intToByte(int value)
    {
        // Little-endian: 258 gives {0x02, 0x01, 0x00, 0x00}. The top byte uses the unsigned shift,
        // which already leaves only eight bits.
        byte[] src = new byte[4];
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) (value >>> 24);
        return src;
    }



    public static String nullOfString(String text){
        // Maps null to "" so callers can concatenate or call String methods without a null check.
        if(text==null){
            text="";
        }

        return text;
    }

}
