package com.briverex.bean.business.order;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of the user's orders, with the order types the user has, which fill the title filter.
 */
public class OrderListRequest {
    @Expose
    List<OrderListBean> query;
    /**
     * Indexes into the R.array.orders names.
     */
    @Expose
    List<Integer> type;

    public List<OrderListBean> getQuery() {
        return query;
    }

    public List<Integer> getType() {
        return type;
    }
}
