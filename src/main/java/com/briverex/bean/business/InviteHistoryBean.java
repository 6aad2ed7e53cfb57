package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A past visitor invitation. read is kept on the device only.
 */
public class InviteHistoryBean {
    @Expose
    int id;
    @Expose
    String visitorName;
    @Expose
    String visitorMobile;
    /**
     * The JSON key is spelled visiteTime.
     */
    @Expose
    String visiteTime;
    @Expose
    String reason;
    /**
     * 1 valid; 4 passed, 5 rejected, 6 expired on the review list.
     */
    @Expose
    int status;
    @Expose
    String url;
    boolean isRead;

    public int getId() {
        return id;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorMobile() {
        return visitorMobile;
    }

    public String getVisiteTime() {
        return visiteTime;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
