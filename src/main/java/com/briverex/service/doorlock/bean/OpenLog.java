package com.briverex.service.doorlock.bean;

import com.google.gson.annotations.Expose;

/**
 * One door opening attempt. The log is kept as a JSON list in the preferences (DoorHelper) until
 * it is uploaded inside UploadOpenLogBean.
 */
public class OpenLog {
    @Expose
    long userId;
    /**
     * 1 opened, 0 failed.
     */
    @Expose
    int isOpen;
    /**
     * An OpenLogError as JSON.
     */
    @Expose
    String error;
    @Expose
    String serialNo;
    @Expose
    String mobile;
    @Expose
    String openDoorTime;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenDoorTime(String openDoorTime) {
        this.openDoorTime = openDoorTime;
    }
}
