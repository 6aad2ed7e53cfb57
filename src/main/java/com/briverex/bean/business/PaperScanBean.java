/*
 * Gson-mapped scan result: error code and message as strings, order id and print as ints, and a
 * print-point name. The field print_point_name keeps its snake_case form because Gson uses the
 * field name as the JSON key.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

public class PaperScanBean {
    @Expose
    String errcode;
    @Expose
    String errmsg;
    /**
     * Being ints, orderId and print read as 0, not null, when the JSON leaves them out, so 0
     * cannot be told apart from a missing value.
     */
    @Expose
    int orderId;
    @Expose
    int print;
    @Expose
    String print_point_name;
    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getPrint_point_name() {
        return print_point_name;
    }

    public void setPrint_point_name(String print_point_name) {
        this.print_point_name = print_point_name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPrint() {
        return print;
    }

    public void setPrint(int print) {
        this.print = print;
    }

}
