package com.briverex.library.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web links outside the app.
 */
public class WebViewHelper {

    /**
     * Opens the url in the system browser (or another app that handles it). Throws
     * ActivityNotFoundException when no app can open it.
     */
    public static void openSystem(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
