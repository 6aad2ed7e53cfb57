/*
 * Gson-mapped result of a placed meeting order: the bill number and an open-door time, both plain
 * strings that are not parsed here, and each null if absent from the JSON.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

public class MeetingOrderSuccess {
    @Expose
    String billNo ;
    @Expose
    String opendoorTime ;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getOpendoorTime() {
        return opendoorTime;
    }

    public void setOpendoorTime(String opendoorTime) {
        this.opendoorTime = opendoorTime;
    }
}
