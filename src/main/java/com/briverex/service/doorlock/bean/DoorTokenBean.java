package com.briverex.service.doorlock.bean;

import com.google.gson.annotations.Expose;

/**
 * The token the GC lock SDK needs.
 */
public class DoorTokenBean {
    @Expose
    String token;

    public String getToken() {
        return token;
    }
}
