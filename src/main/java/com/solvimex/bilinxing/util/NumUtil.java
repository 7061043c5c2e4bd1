/*
 * Formats numeric strings for display. getKKbi turns a value in hundredths into two decimals,
 * formatNum caps counts at 99+ or shortens large ones with localized units, and getVole rounds a
 * float and appends w.
 */
package com.solvimex.bilinxing.util;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumUtil {
    /**
     * 格式化金额（除以100，保留两位小数）
     */
    public static String getKKbi(String data) {
        // Example: "12345" becomes 123.45 and prints "123.45"; "5" prints "0.05" because of the
        // forced leading digit.
        double data1 = new Double(data) / 100;
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(data1);
    }

    /**
     * 格式化数字
     */
    public static StringBuffer formatNum(String num, Boolean Hundred) {
        StringBuffer numStr = new StringBuffer();
        BigDecimal k_100 = new BigDecimal("100");
        BigDecimal wan = new BigDecimal("10000");
        BigDecimal yi = new BigDecimal("100000000");
        int locationPoint;
        BigDecimal bigNum = new BigDecimal(num);
        if (Hundred) {
            // Values of 100 or more show "99+", so "150" gives "99+" and "42" stays "42".
            if (bigNum.compareTo(k_100) == 0 || bigNum.compareTo(k_100) == 1) {
                numStr.append("99+") ;
            } else {
                numStr.append(num) ;
            }
        } else {
            String nums = "";
            String unit = "";

            if (bigNum.compareTo(wan) == -1) {
                nums = bigNum.toString();
            } else if (bigNum.compareTo(wan) == 0 && bigNum.compareTo(wan) == 1 || bigNum.compareTo(yi) == -1) {
                unit = Utils.getContext().getString(R.string.wang);
                nums = bigNum.divide(wan).toString();
            } else if (bigNum.compareTo(yi) == 0 || bigNum.compareTo(yi) == 1) {
                unit = Utils.getContext().getString(R.string.yi);
                nums = bigNum.divide(yi).toString();
            }

            if (!"".equals(nums)) {
                locationPoint = nums.indexOf(".");
                if (locationPoint == -1) {
                    numStr.append(nums).append(unit) ;
                } else {
                    // Keeps one decimal unless it is 0, with no rounding: "12345" gives 1.2345,
                    // shown as 1.2 plus the unit; "10500" gives 1.05, shown as 1 plus the unit.
                    if (!nums.substring(locationPoint + 1, locationPoint + 1 + 1).equals("0")) {
                        numStr.append(nums.substring(0, locationPoint + 1 + 1)).append(unit) ;
                    } else {
                        numStr.append(nums.substring(0, locationPoint)).append(unit) ;
                    }
                }
            }

        }
        if (numStr.length() == 0) {
            numStr.append("0") ;
        }
        return numStr;
    }

    /**
     * 将float转换为2位小数的w
     */
    public static String getVole(float num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        // Rounds half up to two decimals before appending w, for example 1.256f becomes "1.26w".
        return  bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "w";
    }
}
