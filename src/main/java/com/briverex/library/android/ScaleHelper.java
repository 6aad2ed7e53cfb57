/*
 * Computes heights that keep a given aspect ratio for a width, and caches the 16:9 and 4:3 heights
 * for the full screen width in static fields on first use.
 */
package com.briverex.library.android;

import com.briverex.library.BaseApplication;

public class ScaleHelper {

    private static int SCALE16T9HEIGHT = 0;

    private static int SCALE4T3HEIGHT = 0;

    /**
     * 根据内容的宽度与等比，获取
     *
     * @param contentWidth 内容的宽度
     * @param multiple     倍数
     * @param totalSize    总数
     * @return 等比后的值
     */
    public static int getScale(int contentWidth, double multiple, double totalSize) {
        // For example, width 1080 with multiple 16 and totalSize 9 gives 1080 * 0.5625 = 607.5,
        // which is truncated to 607.
        double multiples = totalSize / multiple;
        return (int) (contentWidth * multiples);
    }

    public static int getScreen16t9() {
        // A value of zero or less means the height has not been computed yet, so a zero result is
        // computed again on every call.
        if (SCALE16T9HEIGHT <= 0) {
            SCALE16T9HEIGHT = getScale(ScreenHelper.getScreenWidth(BaseApplication.getApplication()), 16, 9);
        }
        return SCALE16T9HEIGHT;
    }

    public static int getScreen4T3() {
        if (SCALE4T3HEIGHT <= 0) {
            SCALE4T3HEIGHT = getScale(ScreenHelper.getScreenWidth(BaseApplication.getApplication()), 4, 3);
        }
        return SCALE4T3HEIGHT;
    }
}
