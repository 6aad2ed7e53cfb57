/*
 * Logs each HTTP exchange that passes through an OkHttp chain: the request and response lines,
 * then headers and text bodies when the level allows. intercept reads the level once, logs the
 * request, times the rest of the chain while it proceeds, then logs the response. bodyEncoded and
 * isPlaintext decide whether a body is printed, and charsetOf picks the charset used to decode it.
 * The level is volatile, so a setLevel call from another thread takes effect on the next request.
 */
package com.briverex.library.net.Interceptor;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp interceptor that writes requests and responses to a Logger, in as much detail as the
 * Level asks for. Bodies are logged only when they look like text.
 */
public final class HttpLoggingInterceptor implements Interceptor {

    /**
     * Used when a body's content type names no charset, or when there is no content type at all.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** No logs. */
        NONE,
        /** Request and response lines, e.g. "--> POST /a http/1.1 (3-byte body)" and "<-- 200 OK /a (22ms)". */
        BASIC,
        /** BASIC plus the headers of both. */
        HEADERS,
        /** HEADERS plus the bodies of both. */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger mLogger;

    /**
     * With the default NONE, nothing is logged until setLevel is called.
     */
    private volatile Level mLevel = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        mLogger = logger;
    }

    public void setLevel(Level level) {
        mLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Reading the level once keeps a single exchange at one level, even if setLevel runs in
        // the middle of it.
        Level level = mLevel;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        // The connection may be null; the protocol is then left out of the first line.
        Connection connection = chain.connection();
        String requestStartMessage = "--> " + request.method() + ' ' + request.url()
                + (connection != null ? " " + connection.protocol() : "");
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        mLogger.log(requestStartMessage);

        if (logHeaders) {
            if (requestBody != null) {
                // Content type and length are body properties, so they are not among the
                // request headers yet.
                if (requestBody.contentType() != null) {
                    mLogger.log("Content-Type: " + requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    mLogger.log("Content-Length: " + requestBody.contentLength());
                }
            }
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // These two are skipped because they were already logged from the body above,
                // which avoids printing them twice.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    mLogger.log(name + ": " + headers.value(i));
                }
            }

            if (!logBody || requestBody == null) {
                mLogger.log("--> END " + request.method());
            } else if (bodyEncoded(request.headers())) {
                mLogger.log("--> END " + request.method() + " (encoded body omitted)");
            } else {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = charsetOf(requestBody.contentType());
                mLogger.log("");
                // isPlaintext reads only a copied prefix, so buffer still holds the whole body for
                // readString.
                if (isPlaintext(buffer)) {
                    mLogger.log(buffer.readString(charset));
                    mLogger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    mLogger.log("--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            // The failure is logged and then rethrown, so the caller sees the same exception.
            response = chain.proceed(request);
        } catch (IOException e) {
            mLogger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Only the time spent in the rest of the chain is measured, not the logging of the
        // request.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // -1 means the length is unknown and is shown as "unknown-length" on the summary line.
        long contentLength = responseBody != null ? responseBody.contentLength() : -1;
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        mLogger.log("<-- " + response.code() + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms"
                + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                mLogger.log(headers.name(i) + ": " + headers.value(i));
            }

            if (!logBody || responseBody == null) {
                mLogger.log("<-- END HTTP");
            } else if (bodyEncoded(response.headers())) {
                mLogger.log("<-- END HTTP (encoded body omitted)");
            } else {
                BufferedSource source = responseBody.source();
                // Buffers the whole body without consuming it, so the caller still reads it.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = charsetOf(responseBody.contentType());
                if (!isPlaintext(buffer)) {
                    mLogger.log("");
                    mLogger.log("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                    // Binary bodies return early, so the final size line is never written for
                    // them.
                    return response;
                }
                // A known length of 0 prints no blank line and no body; an unknown length of -1
                // still prints the buffered text.
                if (contentLength != 0) {
                    mLogger.log("");
                    // Reading from a clone leaves the shared buffer full, so the caller can still
                    // read the whole body.
                    mLogger.log(buffer.clone().readString(charset));
                }
                mLogger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        return response;
    }

    private static Charset charsetOf(MediaType contentType) {
        // contentType.charset(UTF8) falls back to UTF8 itself, and a null content type also ends
        // in UTF8.
        Charset charset = contentType != null ? contentType.charset(UTF8) : null;
        return charset != null ? charset : UTF8;
    }

    /**
     * True when the first 16 code points (within the first 64 bytes) contain no control characters
     * other than whitespace, which is taken to mean the body is human-readable text.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // A 10-byte body copies all 10 bytes, while a 1 KB body copies only the first 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // At most 16 code points are checked; at up to 4 bytes each, they fit within the
            // 64-byte prefix.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab and newline pass because they count as whitespace, while a NUL byte makes
                // the body count as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A truncated UTF-8 sequence is not text.
            return false;
        }
    }

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // An absent header, or one equal to identity in any case, counts as not encoded.
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }
}
