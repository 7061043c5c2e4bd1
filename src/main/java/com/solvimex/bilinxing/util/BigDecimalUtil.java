/*
 * Divides doubles and multiplies decimal strings with BigDecimal.
 */
package com.solvimex.bilinxing.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic, rounded half up to the given scale.
 */
public class BigDecimalUtil {

    public static double divide(double a, double b, int scale) {
        // Double.toString keeps 0.1 as 0.1, not its binary expansion; divide(1, 3, 2) gives 0.33,
        // and a b of zero throws ArithmeticException.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String multiply(String a, String b, int scale) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
