package com.briverex.library.viewutil;

import android.widget.TextView;

import com.briverex.library.util.StringHelper;

/**
 * Null-safe text setters.
 */
public class TextViewHelper {

    /**
     * Sets the text; null shows as an empty text.
     */
    public static void setValue(TextView textView, String value) {
        textView.setText(StringHelper.formatString(value));
    }

    /**
     * Sets the text only when it is not empty, so a null or "" value keeps the current text (for
     * example the one from the layout).
     */
    public static void setStringValue(TextView textView, String value) {
        if (StringHelper.isNotEmpty(value)) {
            textView.setText(value);
        }
    }
}
