/*
 * Null-tolerant string checks and comparisons built on Android's TextUtils.isEmpty, where null and
 * "" both count as empty, so callers can pass null without guarding.
 */
package com.briverex.library.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作帮助类
 */
public class StringHelper {
    /**
     * 使得null字符串自动转化成空字符串
     *
     * @param text 格式化前的字符串
     * @return 格式化好的字符串
     */
    public static String formatString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * A null or empty source gives false; otherwise this is a case-sensitive substring test, so an
     * empty key matches any non-empty source.
     */
    public static boolean containString(String sourceString, String key) {
        if (isNotEmpty(sourceString)) {
            return sourceString.contains(key);
        } else {
            return false;
        }
    }

    /**
     * Compiles the regex case-insensitively on every call and uses find, so a match anywhere
     * counts; e.g. input "Hello World" with regex "world" gives true.
     */
    public static boolean contain(String input, String regex) {
        if (isEmpty(input)) {
            return false;
        } else {
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(input);
            return m.find();
        }
    }

    /**
     * Any null or empty text falls back to text1, which is itself turned into "" when null or
     * empty.
     */
    public static String getNotNullString(String text, String text1) {
        if (isEmpty(text)) {
            return formatString(text1);
        } else {
            return text;
        }
    }

    /**
     * Case-insensitive equality that fails if either side is null or empty, and also when both are
     * the word "null" in any case: "NULL" vs "null" gives false, "Abc" vs "aBC" gives true.
     */
    public static boolean sameString(String s1, String s2) {
        return !isEmpty(s1) && !isEmpty(s2) && s1.equalsIgnoreCase(s2)
                && !("null".equalsIgnoreCase(s1) && "null".equalsIgnoreCase(s2));
    }

    /**
     * With no ps this returns true, and so does an empty page, since sameString rejects empty
     * input.
     */
    public static boolean notInStrs(String page, String... ps) {
        for (String s : ps) {
            if (StringHelper.sameString(page, s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike sameString, two null-or-empty values count as equal, e.g. null and "" give true.
     */
    public static boolean sameStringNull(String s1, String s2) {
        return (s1 == null && s2 == null) || (isEmpty(s1) && isEmpty(s2)) || (s1 != null && s1.equalsIgnoreCase(s2) && !("null".equalsIgnoreCase(s1) && "null".equalsIgnoreCase(s2)));
    }

    public static boolean hasString(String strText, String strSearch) {
        return isNotEmpty(strSearch) && isNotEmpty(strText) && strText.indexOf(strSearch) >= 0;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True only when every argument is empty; an empty argument list also gives true.
     */
    public static boolean isEmptys(String... strTexts) {
        for (String strText : strTexts) {
            if (!isEmpty(strText)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotEmpty(String text) {
        return !StringHelper.isEmpty(text);
    }

    /**
     * True only when every argument is non-empty; an empty argument list also gives true.
     */
    public static boolean isNotEmptys(String... strText) {
        for (String strText2 : strText) {
            if (isEmpty(strText2)) {
                return false;
            }
        }
        return true;
    }

    public static int getStringLength(String text) {
        if (isEmpty(text)) {
            return 0;
        } else {
            return text.length();
        }
    }
}
