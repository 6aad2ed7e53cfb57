package com.briverex.library.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers for URL strings.
 */
public class UrlHelper {

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    /**
     * URL-encodes the value as UTF-8. Null gives "".
     */
    public static String encodeString(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The part after the last '/', e.g. "http://host/files/a.pdf" gives "a.pdf". A url without
     * '/' comes back whole.
     */
    public static String getLastPath(String url) {
        if (StringHelper.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static boolean isHttp(String url) {
        if (StringHelper.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith(HTTP) || lower.startsWith(HTTPS);
    }

    /**
     * Adds "http://" to a url that has no scheme, e.g. "www.a.com" gives "http://www.a.com".
     * Urls with any scheme ("https://", "file://", ...) come back unchanged.
     */
    public static String setHttpHead(String url) {
        if (StringHelper.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return HTTP + url;
    }
}
