package com.briverex.library.android;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 复制到剪切板
 */
public class MyClipboardManager {

    /**
     * Returns true only when the text reached the clipboard. Any exception is swallowed and gives
     * false. Below API 11 the older text-only manager is used and the label is ignored.
     */
    @SuppressLint("NewApi")
    public static boolean copyToClipboard(Context context, String label, String msg) {
        boolean success = false;

        try {
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(msg);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(label, msg);
                clipboard.setPrimaryClip(clip);
            }

            success = true;
        } catch (Exception e) {
        }

        return success;
    }

    /**
     * Returns the text of the first clip item, or an empty string when there is no clip. There is
     * no try block, so exceptions reach the caller.
     */
    @SuppressLint("NewApi")
    public String readFromClipboard(Context context) {
        String str = "";

        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            str = clipboard.getText().toString();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            context.getContentResolver();
            ClipData cdata = clipboard.getPrimaryClip();

            if (cdata != null) {
                str = null;
                ClipData.Item item = cdata.getItemAt(0);
                item.getUri();

                // Items that are not plain text are converted by coerceToText, which may read a
                // content URI.
                str = coerceToText(context, item).toString();
            } else {
                str = "";
            }
        }

        return str;
    }

    /**
     * Tries, in order: explicit text, text read from the URI, the URI string, the intent written
     * as a URI, and finally an empty string.
     */
    @SuppressLint("NewApi")
    public CharSequence coerceToText(Context context, ClipData.Item item) {
        // If this Item has an explicit textual value, simply return that.
        CharSequence text = item.getText();
        if (text != null) {
            return text;
        }

        // If this Item has a URI value, try using that.
        Uri uri = item.getUri();
        if (uri != null) {

            // First see if the URI can be opened as a plain text stream
            // (of any sub-type). If so, this is the best textual
            // representation for it.
            FileInputStream stream = null;
            try {
                // Ask for a stream of the desired type.
                AssetFileDescriptor descr = context.getContentResolver()
                        .openTypedAssetFileDescriptor(uri, "text/*", null);
                stream = descr.createInputStream();
                // Bytes are decoded as UTF-8, whatever charset the content itself declares.
                InputStreamReader reader = new InputStreamReader(stream,
                        "UTF-8");

                // Got it... copy the stream into a local string and return it.
                StringBuilder builder = new StringBuilder(128);
                char[] buffer = new char[8192];
                int len;
                // The loop ends when read returns -1. read into a non-empty buffer waits for at
                // least one char, so it never returns 0 here.
                while ((len = reader.read(buffer)) > 0) {
                    builder.append(buffer, 0, len);
                }
                return builder.toString();

            } catch (FileNotFoundException e) {
                // Unable to open content URI as text... not really an
                // error, just something to ignore.

            } catch (IOException e) {
                // Something bad has happened.
                Log.w("ClippedData", "Failure loading text", e);
                // On a read failure, the exception's text is returned as the clip text.
                return e.toString();

            } finally {
                // Runs on every exit from the try, including the returns above, so the stream is
                // closed after reading.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }

            // If we couldn't open the URI as a stream, then the URI itself
            // probably serves fairly well as a textual representation.
            return uri.toString();
        }

        // Finally, if all we have is an Intent, then we can just turn that
        // into text. Not the most user-friendly thing, but it's something.
        Intent intent = item.getIntent();
        if (intent != null) {
            return intent.toUri(Intent.URI_INTENT_SCHEME);
        }

        // Shouldn't get here, but just in case...
        return "";
    }
}
