/*
 * Base class for the response wrappers that holds the NotificationBean from the JSON notification
 * key, which stays null when that key is absent; subclasses add their own responseData.
 */
package com.briverex.bean.response;

import com.google.gson.annotations.Expose;
import com.briverex.core.NotificationBean;

public class BaseResponse {

    @Expose
    NotificationBean notification;

    public NotificationBean getNotification() {
        return notification;
    }

    public void setNotification(NotificationBean notification) {
        this.notification = notification;
    }
}
