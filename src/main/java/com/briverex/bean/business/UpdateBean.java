package com.briverex.bean.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of the update check.
 */
public class UpdateBean {
    /**
     * True when a newer version exists. Read from "isUpdate", or from "update" when only that key
     * is sent.
     */
    @Expose
    @SerializedName(value = "isUpdate", alternate = {"update"})
    boolean isUpdate;
    @Expose
    String newVersion;
    /**
     * Release notes, one line each.
     */
    @Expose
    List<String> intro;
    @Expose
    String apkUrl;
    /**
     * 1 means the update is forced.
     */
    @Expose
    int updateStatus;

    public boolean isUpdate() {
        return isUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public List<String> getIntro() {
        return intro;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }
}
