/*
 * Holds a version label, its release time and its notes as text, exactly as the server sends them,
 * each returned by its getter.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * One entry of the version history.
 */
public class VersionInfoBean {
    @Expose
    String version;
    @Expose
    String createTime;
    @Expose
    String intro;

    public String getVersion() {
        return version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntro() {
        return intro;
    }
}
