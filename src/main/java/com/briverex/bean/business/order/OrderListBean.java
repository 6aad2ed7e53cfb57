package com.briverex.bean.business.order;

import com.google.gson.annotations.Expose;
import com.briverex.library.util.DateHelper;

import java.util.Date;

/**
 * A row of the order list. type is 1 meeting, 3 station or 4 print; money and counts are display
 * texts.
 */
public class OrderListBean {
    @Expose
    String billNo;
    @Expose
    int type;
    @Expose
    int orderStatus;
    @Expose
    String orderName;
    @Expose
    String logoUrl;
    @Expose
    String totalFee;
    @Expose
    String univalent;
    @Expose
    String timeCount;
    @Expose
    String count;
    @Expose
    String beginTime;
    @Expose
    String endTime;
    @Expose
    String openDoorTime;
    @Expose
    String createOrderTime;
    @Expose
    String parkId;
    @Expose
    String stationId;
    /**
     * The booking range as shown in the list, built once by the adapter.
     */
    String formatOrderTime;

    public String getBillNo() {
        return billNo;
    }

    public int getType() {
        return type;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getUnivalent() {
        return univalent;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public String getCount() {
        return count;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * beginTime parsed as "yyyy-MM-dd HH:mm:ss"; null when it is missing or has another form.
     */
    public Date getBeginTimeDate() {
        return DateHelper.string2Data4Full(beginTime);
    }

    /**
     * endTime parsed the same way as getBeginTimeDate.
     */
    public Date getEndTimeDate() {
        return DateHelper.string2Data4Full(endTime);
    }

    public String getOpenDoorTime() {
        return openDoorTime;
    }

    public String getCreateOrderTime() {
        return createOrderTime;
    }

    public String getParkId() {
        return parkId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getFormatOrderTime() {
        return formatOrderTime;
    }

    public void setFormatOrderTime(String formatOrderTime) {
        this.formatOrderTime = formatOrderTime;
    }
}
