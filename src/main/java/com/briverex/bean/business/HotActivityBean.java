package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A park activity. startTime and endTime are full "yyyy-MM-dd HH:mm:ss" texts; the list rows cut
 * them at the first space.
 */
public class HotActivityBean {
    @Expose
    int id;
    @Expose
    String title;
    @Expose
    String coverImgUrl;
    /**
     * 2 means the activity has ended; any other value counts as running.
     */
    @Expose
    int status;
    @Expose
    String province;
    @Expose
    String city;
    @Expose
    String address;
    @Expose
    String sponsor;
    @Expose
    String startTime;
    @Expose
    String endTime;
    /**
     * Title with the search key highlighted, set on the device for search results only.
     */
    transient CharSequence searchShow;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public CharSequence getSearchShow() {
        return searchShow;
    }

    public void setSearchShow(CharSequence searchShow) {
        this.searchShow = searchShow;
    }
}
