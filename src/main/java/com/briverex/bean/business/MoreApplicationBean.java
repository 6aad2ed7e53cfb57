package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MoreApplicationBean {
    @Expose
    String name;
    private boolean isShowAdd = false;
    @Expose
    List<ApplicationBean> parkApplication;

    /**
     * Leaves name and parkApplication null until they are set or deserialized.
     */
    public MoreApplicationBean() {

    }

    /**
     * Stores the given list by reference, so later changes to that list show through
     * getParkApplication.
     */
    public MoreApplicationBean(List<ApplicationBean> list) {
        parkApplication = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ApplicationBean> getParkApplication() {
        return parkApplication;
    }

    public void setParkApplication(List<ApplicationBean> parkApplication) {
        this.parkApplication = parkApplication;
    }

    public boolean getIsShowAdd() {
        return isShowAdd;
    }

    public void setIsShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }
}
