package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * An invitation as wrapped by InviteInfoRequest, which no API uses. The keys are those of the
 * "invitation" object the invitation endpoint sends.
 */
public class InvitationBean {
    @Expose
    int id;
    @Expose
    String visitorName;
    @Expose
    String visitorMobile;
    @Expose
    String visitTime;
    @Expose
    String address;
    @Expose
    String url;
    @Expose
    int status;
    @Expose
    String createTime;
}
