/*
 * Stores response bytes for each request and tag, and returns them later as a response body.
 */
package com.briverex.library.net.cache;

import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

public interface ICacheHelper {

    void addInCache(Request request, Buffer buffer, String cacheTag);

    ResponseBody getFromCache(Request request, String cacheTag);

}
