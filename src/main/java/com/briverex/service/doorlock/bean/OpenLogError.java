package com.briverex.service.doorlock.bean;

/**
 * Details of a bluetooth opening, written with a plain Gson into OpenLog.error.
 */
public class OpenLogError {
    String secretKey;
    String token;
    /**
     * Time from the tap to the lock's answer, as DateHelper.getDistanceTimes gives it.
     */
    long time;
    /**
     * The GC lock's result code; 0 means opened.
     */
    int code;

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
