/*
 * Callback handed to ScannerView to receive a decode's raw result, parsed result and barcode
 * bitmap.
 */
package com.briverex.service.scancode.scan;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
