/*
 * Formats a price string through the payYan template and enlarges part of it with an absolute-size
 * span. The one-argument method uses the 30dp dimension, and the other accepts any dimension
 * resource.
 */
package com.briverex.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.briverex.R;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.StringHelper;

/**
 * Description：价格格式化管理
 * PS:
 **/

public class PriceHelper {
    /**
     * 小数点前面的部分以大号字体显示
     */
    public static SpannableString getPriceBigSmallHtml(String price) {
        return getPriceBigSmallSpannable(price, R.dimen.margin_30dp);
    }

    public static SpannableString getPriceBigSmallSpannable(String price, int dimen) {
        String formatPrice = BaseApplication.getApplication().getResources().getString(R.string.payYan, StringHelper.formatString(price));
        SpannableString spannableString = new SpannableString(formatPrice);
        int fontSize = BaseApplication.getApplication().getResources().getDimensionPixelSize(dimen);
        // The span covers index 1 up to, but not including, the first '.', so the first character
        // keeps its size and only the rest of the text before the decimal point is enlarged.
        int point = formatPrice.indexOf(".");
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), 1, point, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
