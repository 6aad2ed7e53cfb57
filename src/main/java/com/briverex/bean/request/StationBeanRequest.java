package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.StationBean;

import java.util.Date;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the device clock at each call, so a value set or deserialized into nowtime is not
     * read here.
     */
    public long getNowtime() {
        return new Date().getTime();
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
