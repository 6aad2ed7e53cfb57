/*
 * A checked exception that carries an integer type code and its own message, which getMessage
 * returns in place of the superclass message.
 */
package com.briverex.library.net.exception;

/** 自定义缓存异常类 */
public class CacheException extends Exception {
    private int mType;
    private String mMessage;

    public CacheException(int type, String message) {
        this.mType = type;
        this.mMessage = message;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
