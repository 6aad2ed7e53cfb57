/*
 * Carries four counts of unfinished orders, one for each order kind, in fields that Gson reads and
 * writes through @Expose; each getter or setter touches only its own field.
 */
package com.briverex.bean.business.order;

import com.google.gson.annotations.Expose;

public class OrderCountBean {

    /**
     会议室预订未完成订单数
     */
    @Expose
    int meetingRoomOrderCount;
    /**
     物业缴费未完成订单数
     */
    @Expose
    int propertyCount;
    /**
     *服务订单未完成订单数
     */
    @Expose
    int shoppingOrderCount;
    /**
     工位预订未完成订单数
     */
    @Expose
    int stationOrderCount;

    /**
     * These counts are plain ints, so a count missing from the JSON stays 0 once Gson has filled
     * the object.
     */
    public int getMeetingRoomOrderCount() {
        return meetingRoomOrderCount;
    }

    public void setMeetingRoomOrderCount(int meetingRoomOrderCount) {
        this.meetingRoomOrderCount = meetingRoomOrderCount;
    }

    public int getPropertyCount() {
        return propertyCount;
    }

    public void setPropertyCount(int propertyCount) {
        this.propertyCount = propertyCount;
    }

    public int getShoppingOrderCount() {
        return shoppingOrderCount;
    }

    public void setShoppingOrderCount(int shoppingOrderCount) {
        this.shoppingOrderCount = shoppingOrderCount;
    }

    public int getStationOrderCount() {
        return stationOrderCount;
    }

    public void setStationOrderCount(int stationOrderCount) {
        this.stationOrderCount = stationOrderCount;
    }
}
