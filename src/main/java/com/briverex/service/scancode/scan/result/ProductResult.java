/*
 * Holds the product ID and normalized product ID of a ZXing ProductParsedResult, copied into final
 * fields when the object is built, so the values can travel as a Serializable object.
 */
package com.briverex.service.scancode.scan.result;

import com.google.zxing.client.result.ProductParsedResult;

public class ProductResult extends Result {
    private final String productID;
    private final String normalizedProductID;

    public ProductResult(ProductParsedResult result) {
        this.productID = result.getProductID();
        this.normalizedProductID = result.getNormalizedProductID();
    }

    public String getProductID() {
        return productID;
    }

    public String getNormalizedProductID() {
        return normalizedProductID;
    }
}
