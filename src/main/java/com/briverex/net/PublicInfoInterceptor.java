/*
 * Adds shared headers to each outgoing OkHttp request and signs its body. intercept rebuilds the
 * request with the session id and park id from AppInfo, a fixed source value, and a token from
 * getPostToken, then passes it down the chain.
 */
package com.briverex.net;

import com.briverex.AppInfo;
import com.briverex.library.net.util.BodyHelper;
import com.briverex.library.util.MD5Helper;
import com.briverex.library.util.StringHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PublicInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Existing sessionId and connection headers are removed first, so only the session id
        // added here is sent.
        Request.Builder compressedRequest = request.newBuilder()
                .removeHeader("sessionId")
                .removeHeader("connection")
                .addHeader("sessionId", AppInfo.getInstance().getSessionId())
                .addHeader("parkId", AppInfo.getInstance().getParkId())
                .addHeader("source", "android")
                .addHeader("token", getPostToken(request));

        return chain.proceed(compressedRequest.build());
    }

    private String getPostToken(Request request) {
        if (request.body() != null) {
            String mapParams = BodyHelper.bodyToString(request.body());
            // A missing body, or one of five characters or fewer, yields the MD5 of "android"
            // alone.
            if (StringHelper.getStringLength(mapParams) > 5) {
                //android固定字符串
                mapParams += "android";
                String md5 = MD5Helper.MD5Encode(mapParams, "utf-8");
                return md5;
            }
        }
        return MD5Helper.MD5Encode("android", "utf-8");
    }

}
