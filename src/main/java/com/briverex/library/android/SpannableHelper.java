package com.briverex.library.android;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.briverex.library.util.StringHelper;

/**
 * Coloured text spans.
 */
public class SpannableHelper {

    /**
     * The text with every occurrence of key in the given colour, e.g. "park app" with key "app"
     * colours the last three characters. Matching is case-sensitive. A null text gives "".
     */
    public static CharSequence getColorText(@ColorInt int color, String text, String key) {
        SpannableString spannable = new SpannableString(StringHelper.formatString(text));
        if (StringHelper.isNotEmpty(text) && StringHelper.isNotEmpty(key)) {
            int index = text.indexOf(key);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(key, index + key.length());
            }
        }
        return spannable;
    }

    /**
     * The text with characters from start (inclusive) to end (exclusive) in the given colour.
     */
    public static CharSequence setPositionText(String text, int start, int end, @ColorInt int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
