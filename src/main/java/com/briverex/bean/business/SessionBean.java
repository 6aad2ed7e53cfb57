package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * Answer of login, register and password changes: the session the later requests carry.
 */
public class SessionBean {
    @Expose
    String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
