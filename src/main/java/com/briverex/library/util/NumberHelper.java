package com.briverex.library.util;

import java.util.Formatter;

public class NumberHelper {

    /**
     * parse string to int
     */
    public static int parseInt(String str, int def) {
        // A null, empty or unparsable string returns def. The other parse methods below follow the
        // same rule.
        int value = def;

        if (str != null && str.length() != 0) {
            try {
                value = Integer.parseInt(str);
            } catch (Exception e) {
                // do nothing, just return default value
            }
        }

        return value;
    }

    /**
     * parse string to long
     */
    public static long parseLong(String str, long def) {
        long value = def;

        if (str != null && str.length() != 0) {
            try {
                value = Long.parseLong(str);
            } catch (Exception e) {
                // do nothing, just return default value
            }
        }

        return value;
    }

    public static float parseFloat(String str, long def) {
        float value = def;

        if (str != null && str.length() != 0) {
            try {
                value = Float.parseFloat(str);
            } catch (Exception e) {
                // do nothing, just return default value
            }
        }

        return value;
    }

    /**
     * parse string to double
     */
    public static double parseDouble(String str, double def) {
        double value = def;

        if (str != null && str.length() != 0) {
            try {
                value = Double.parseDouble(str);
            } catch (Exception e) {
                // do nothing, just return default value
            }
        }

        return value;
    }

    /**
     * float四舍五入取整
     *
     * @param n
     * @return
     */
    public static int round(float n) {
        // Fixed point with 24 fraction bits. Adding 2^23 is a half, and the arithmetic shift
        // floors, so halves round up. 2.5 gives 3 and -2.5 gives -2.
        long r = (long) (n * (1 << 24)); // fixed point 8.24
        return (int) ((r + (1 << 23)) >> 24);// round it in 8.23 format then
        // truncate to int
    }

    public static int getListRoundNumber(int length, int PAGE_COUNT) {
        float count = 0;
        if (length != 0) {
            // Integer division, then plus one for a remainder, which rounds up. For example, 25
            // items at 10 per page gives 3. Zero length gives 0 without dividing.
            count = length / PAGE_COUNT;
            if (length % PAGE_COUNT > 0) {
                count++;
            }
        }
        return (int) count;
    }

    /**
     * 两位小数点
     *
     * @param value
     * @return
     */
    public static String formatFloat2String(float value) {
        // Zero returns "0", not "0.00". Other values keep two decimals, so 3.14159 gives "3.14".
        if (value == 0) {
            return "0";
        } else {
            Formatter formatter = new Formatter();
            formatter.format("%.2f", value);
            return formatter.toString();
        }
    }

    public static String format2zero(int num) {
        // Pads single digits, so 7 becomes "07".
        return num < 10 ? "0".concat(String.valueOf(num)) : String.valueOf(num);
    }
}
