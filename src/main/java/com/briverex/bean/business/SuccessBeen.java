/*
 * Gson-mapped single-flag result; succeed is false when it is unset or missing from the JSON.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

public class SuccessBeen {
    @Expose
    boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
