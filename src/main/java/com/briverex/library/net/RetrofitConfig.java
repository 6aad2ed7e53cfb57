/*
 * Mutable holder for network client settings. Every setter stores its argument unchecked and every
 * getter returns it as stored, so a field never set reads as 0, 0L or null, except the log level,
 * which starts at NONE.
 */
package com.briverex.library.net;

import com.briverex.library.net.Interceptor.HttpLoggingInterceptor;

/**
 * Settings for RetrofitHelper. Timeouts are in minutes; cacheMaxSize is in bytes. A bksResId of 0
 * means no pinned trust store.
 */
public class RetrofitConfig {

    private String mBaseUrl;
    private int mBksResId;
    private String mTrustPasswrod;
    private String mCacheFileName;
    /**
     * A long, so a limit such as 100L * 1024 * 1024 (104857600 bytes, 100 MiB) fits; an int would
     * cap it near 2 GiB.
     */
    private long mCacheMaxSize;
    /**
     * Whole minutes, so the finest limit is 1; a timeout under a minute cannot be expressed here.
     */
    private int mConnectTimeout;
    private int mReadTimeout;
    private int mWriteTimeout;
    /**
     * Set to NONE rather than left null, so getHttpLogLevl returns a level even if setHttpLogLevl
     * is never called.
     */
    private HttpLoggingInterceptor.Level mHttpLogLevl = HttpLoggingInterceptor.Level.NONE;

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public int getBksResId() {
        return mBksResId;
    }

    public String getTrustPasswrod() {
        return mTrustPasswrod;
    }

    public String getCacheFileName() {
        return mCacheFileName;
    }

    public void setCacheFileName(String cacheFileName) {
        mCacheFileName = cacheFileName;
    }

    public long getCacheMaxSize() {
        return mCacheMaxSize;
    }

    public void setCacheMaxSize(long cacheMaxSize) {
        mCacheMaxSize = cacheMaxSize;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        mConnectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        mReadTimeout = readTimeout;
    }

    public int getWriteTimeout() {
        return mWriteTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        mWriteTimeout = writeTimeout;
    }

    public HttpLoggingInterceptor.Level getHttpLogLevl() {
        return mHttpLogLevl;
    }

    public void setHttpLogLevl(HttpLoggingInterceptor.Level httpLogLevl) {
        mHttpLogLevl = httpLogLevl;
    }
}
