package com.briverex.library.android;

import android.content.Context;

/**
 * dp/px conversion with the display density.
 */
public class DensityHelper {

    /**
     * Rounded to the nearest pixel, e.g. 64dp at density 2.75 gives 176px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
