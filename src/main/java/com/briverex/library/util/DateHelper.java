/*
 * Converts between strings and dates using SimpleDateFormat instances cached per pattern in
 * FORMAT_MAP, and adds a same-day check, a time-difference split and a range check. The
 * fixed-pattern wrappers lock FORMAT_MAP around both the cache lookup and the parse or format,
 * since the cached formatters are shared. The two-argument methods take no lock themselves.
 */
package com.briverex.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于处理时间
 */
public class DateHelper implements IDateFormat {
    /**
     * Keyed by pattern string; an entry is created the first time its pattern is used and is never
     * removed.
     */
    static Map<String, SimpleDateFormat> FORMAT_MAP = new HashMap<String, SimpleDateFormat>();

    /**
     * 返回 当前十六进制数据的时间数据
     *
     * @return “60064df4”
     */
    public static String getUnixTimestamp() {
        // Gives seconds since the epoch as lowercase hex with no padding, e.g. 255 seconds gives
        // "ff".
        String timestamp = Integer.toHexString((int) (System.currentTimeMillis() / 1000));
        return timestamp;
    }

    /**
     * 将字符串转换成Date类型
     *
     * @param string : 需要转换的日期字符串
     * @param format : 指定格式
     * @return 返回转换后的Date类型
     */
    public static Date date2String(String string, String format)
            throws ParseException {
        // Creates and caches a formatter for this pattern on first use; a parse failure reaches
        // the caller as ParseException.
        if (FORMAT_MAP.get(format) == null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            FORMAT_MAP.put(format, simpleDateFormat);
        }
        return FORMAT_MAP.get(format).parse(string);
    }

    /**
     * 将字符串转为Date类型，如果String为null 将会返回null
     *
     * @param string
     * @return
     */
    public static Date string2Data4Full(String string) {
        synchronized (FORMAT_MAP) {
            try {
                // Any exception, a parse failure included, becomes a null result.
                return date2String(string, FULL);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static Date string2Data4Md(String string) {
        synchronized (FORMAT_MAP) {
            try {
                return date2String(string, yMd);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static String string2Md(String date) {
        // Returns the text before the first space after trimming, e.g. " a b " gives "a"; a null
        // date throws NullPointerException.
        String[] group = date.trim().split(" ");
        if (group.length > 0) {
            return group[0];
        }
        return "";
    }


    public static String Date2String(Date date, String format) {
        // A null date gives an empty string and nothing is formatted.
        if (date == null) {
            return "";
        }
        if (FORMAT_MAP.get(format) == null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            FORMAT_MAP.put(format, simpleDateFormat);
        }
        return FORMAT_MAP.get(format).format(date);
    }

    /**
     * 将Date类型转成字符串，如果date为null,则会返回""
     *
     * @param date
     * @return
     */
    public static String Date2String4Full(Date date) {
        synchronized (FORMAT_MAP) {
            return Date2String(date, FULL);
        }
    }

    public static String Date2String4yMd(Date date) {
        synchronized (FORMAT_MAP) {
            return Date2String(date, yMd);
        }
    }

    /**
     * 判断日期是否是同一天
     *
     * @param day1
     * @param day2
     * @return
     */
    public static boolean isSameDay(Date day1, Date day2) {
        if (day1 != null && day2 != null) {
            // Uses the default time zone and compares the year and the day of year, so two times
            // on the same calendar day match whatever their hours; if either date is null, the
            // result is false.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day1);
            int day1Year = calendar.get(Calendar.YEAR);
            int day1Time = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTime(day2);
            int day2Year = calendar.get(Calendar.YEAR);
            int day2Time = calendar.get(Calendar.DAY_OF_YEAR);
            return day1Year == day2Year && day1Time == day2Time;
        }
        return false;
    }

    /**
     * 计算两个日期之间相差的天数小时数分钟数等
     *
     * @param date1 Date 比较日期
     * @param date2 Date 被比较的日期
     * @return long[] 返回值为：{天, 时, 分, 秒}
     */
    public static long[] getDistanceTimes(Date date1, Date date2) {
        // Splits the millisecond difference into whole days, hours, minutes and seconds, each
        // taken from what the larger units leave over. For example, 90,061,000 ms gives {1, 1, 1,
        // 1}. If date1 is earlier, every part is negative or zero, because the division truncates
        // toward zero.
        long subData = date1.getTime() - date2.getTime();//毫秒数
        long days = subData / (1000 * 60 * 60 * 24);//天
        long hour = (subData / (1000 * 60 * 60)) - (days * 24);//小时
        long min = ((subData / (60 * 1000)) - (days * 24 * 60) - (hour * 60));//分钟
        long sec = (subData / 1000) - (days * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
        long[] times = {days, hour, min, sec};
        return times;
    }

    public static boolean isInRange(Date nowDate, Date startDate, Date endDate) {
        // Both bounds are inclusive, and any null argument gives false.
        if (startDate == null || nowDate == null || endDate == null || nowDate.getTime() < startDate.getTime() || nowDate.getTime() > endDate.getTime()) {
            return false;
        } else {
            return true;
        }
    }
}
