/*
 * Gson-mapped holder for one config string, null until set or read from JSON.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

public class ConfigBean {
    @Expose
    String config;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
