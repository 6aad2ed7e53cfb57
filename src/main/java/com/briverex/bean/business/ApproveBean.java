package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A request to join the company, waiting for the admin. read is kept on the device only.
 */
public class ApproveBean {
    @Expose
    long id;
    @Expose
    String name;
    @Expose
    String mobile;
    @Expose
    String department;
    @Expose
    String email;
    @Expose
    String createTime;
    /**
     * 0 waiting, 1 passed, 2 rejected.
     */
    @Expose
    int status;
    boolean isRead;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
