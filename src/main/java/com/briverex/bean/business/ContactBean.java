/*
 * Carries one colleague's name, avatar URL, mobile and department from JSON; each getter returns
 * its raw field, which stays null when its key is missing.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A colleague in the company contact list.
 */
public class ContactBean {
    @Expose
    String name;
    @Expose
    String headUrl;
    @Expose
    String mobile;
    @Expose
    String department;

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDepartment() {
        return department;
    }
}
