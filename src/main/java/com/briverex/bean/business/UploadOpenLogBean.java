/*
 * Gson body that wraps a list of OpenLog entries under the JSON key openLog, null until set or
 * given to the constructor.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briverex.service.doorlock.bean.OpenLog;

import java.util.List;

public class UploadOpenLogBean {
    @Expose
    @SerializedName("openLog")
    public List<OpenLog> openLog;

    /**
     * A no-arg constructor is kept next to the list constructor, and it leaves openLog null.
     */
    public UploadOpenLogBean(){}

    public UploadOpenLogBean(List<OpenLog> openLog){
        this.openLog = openLog;
    }

    public List<OpenLog> getOpenLog() {
        return openLog;
    }

    public void setOpenLog(List<OpenLog> openLog) {
        this.openLog = openLog;
    }
}
