/*
 * Tests by linear scan whether an int appears among varargs targets; the two methods always return
 * opposite results for the same arguments.
 */
package com.briverex.library.util;

/**
 * 选择模块
 *
 */
public class MatchHelper {
    /**
     * 判断一个整数是否匹配在多个整数中
     *
     * @param key
     * @param targets
     * @return
     */
    public static boolean isInIntegers(int key, int... targets) {
        // The scan stops at the first match; with no targets the result is false here and true
        // from isNotInIntegers.
        boolean bool = false;
        for (int i : targets) {
            if (i == key) {
                bool = true;
                break;
            }
        }
        return bool;
    }

    public static boolean isNotInIntegers(int key, int... targets) {
        boolean bool = true;
        for (int i : targets) {
            if (i == key) {
                bool = false;
                break;
            }
        }
        return bool;
    }
}
