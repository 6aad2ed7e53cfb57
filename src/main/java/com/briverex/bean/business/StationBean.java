package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A shared desk station of the park. All values are display texts; count is the number of seats
 * still free on the chosen day.
 */
public class StationBean {
    @Expose
    String id;
    @Expose
    String name;
    @Expose
    String coverUrl;
    @Expose
    String unitPrice;
    @Expose
    String address;
    @Expose
    String startTime;
    @Expose
    String endTime;
    @Expose
    String count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCount() {
        return count;
    }
}
