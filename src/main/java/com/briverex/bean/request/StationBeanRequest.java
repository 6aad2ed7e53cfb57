/*
 * Carries one page of workstation results: a result count, the current time and the list of
 * StationBean items, all filled from JSON by Gson.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.StationBean;

import java.util.List;

public class StationBeanRequest {

    /**
     查询结果条数
     */
    @Expose
    int count;
    /**
     当前时间
     */
    @Expose
    long nowtime;
    /**
     查询工位列表
     */
    @Expose
    List<StationBean> list;

    /**
     * count is a separate field from list, and nothing here keeps it equal to the list's size.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the value set or deserialized into nowtime.
     */
    public long getNowtime() {
        return nowtime;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }

    public List<StationBean> getList() {
        return list;
    }

    public void setList(List<StationBean> list) {
        this.list = list;
    }
}
