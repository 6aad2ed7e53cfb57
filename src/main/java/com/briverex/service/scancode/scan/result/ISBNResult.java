/*
 * Holds the ISBN copied from a ZXing ISBNParsedResult at construction, in Serializable form.
 */
package com.briverex.service.scancode.scan.result;

import com.google.zxing.client.result.ISBNParsedResult;

public class ISBNResult extends Result {

    private final String isbn;

    public ISBNResult(ISBNParsedResult result) {
        this.isbn = result.getISBN();
    }

    public String getISBN() {
        return isbn;
    }
}
