/*
 * Holds the text and language of a ZXing TextParsedResult, copied into final fields at
 * construction, as a Serializable value.
 */
package com.briverex.service.scancode.scan.result;

import com.google.zxing.client.result.TextParsedResult;

public class TextResult extends Result{

    private final String text;
    private final String language;

    public TextResult(TextParsedResult result) {
        this.text = result.getText();
        this.language = result.getLanguage();
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }
}
