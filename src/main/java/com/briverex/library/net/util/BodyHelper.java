package com.briverex.library.net.util;

import java.io.IOException;

import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Reads request bodies as text.
 */
public class BodyHelper {

    /**
     * The body written out as UTF-8 text. A null body, or one that fails to write, gives "".
     */
    public static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
