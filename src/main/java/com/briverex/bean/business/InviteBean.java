/*
 * Maps the server's answer after a visitor invitation is created into plain fields read through
 * getters; id and status stay 0 and the text fields null when their keys are absent.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * The invitation just created for a visitor. visitTime and visiteTime carry the same time; url is
 * the visitor's pass page.
 */
public class InviteBean {
    @Expose
    int id;
    @Expose
    String visitorName;
    @Expose
    String visitorMobile;
    @Expose
    String visitTime;
    /**
     * Kept as its own field because it maps to its own JSON key, so either spelling can be null
     * while the other is filled.
     */
    @Expose
    String visiteTime;
    @Expose
    String address;
    @Expose
    String url;
    @Expose
    int status;
    @Expose
    String createTime;

    public int getId() {
        return id;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorMobile() {
        return visitorMobile;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getVisiteTime() {
        return visiteTime;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
