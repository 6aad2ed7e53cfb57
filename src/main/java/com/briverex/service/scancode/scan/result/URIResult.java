/*
 * Holds the URI and title of a ZXing URIParsedResult, copied into final fields at construction, as
 * a Serializable value.
 */
package com.briverex.service.scancode.scan.result;

import com.google.zxing.client.result.URIParsedResult;

public class URIResult extends Result {

    private final String uri;
    private final String title;

    public URIResult(URIParsedResult result) {
        this.uri = result.getURI();
        this.title = result.getTitle();
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
