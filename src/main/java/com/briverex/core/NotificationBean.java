package com.briverex.core;

import com.google.gson.annotations.Expose;

/**
 * Result notice sent with every response: notifyCode is the business code ("0001" is success)
 * and notifyInfo the message to show.
 */
public class NotificationBean {
    @Expose
    String notifyCode;
    @Expose
    String notifyInfo;

    public String getNotifyCode() {
        return notifyCode;
    }

    public String getNotifyInfo() {
        return notifyInfo;
    }
}
