/*
 * Gson-mapped result that carries only the bill number of an added order, null when the JSON lacks
 * it.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

public class AddOrderBean {
    @Expose
    String billNo;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
