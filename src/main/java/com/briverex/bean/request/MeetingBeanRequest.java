package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.meeting.MeetingRoomBean;

import java.util.Date;
import java.util.List;

public class MeetingBeanRequest {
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
     查询会议室列表
     */
    @Expose
    List<MeetingRoomBean> meetRoomlist;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the device clock at each call rather than the stored nowtime, so a value set or
     * deserialized into nowtime is not read here.
     */
    public long getNowtime() {
        return new Date().getTime();
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }

    public List<MeetingRoomBean> getMeetRoomlist() {
        return meetRoomlist;
    }

    public void setMeetRoomlist(List<MeetingRoomBean> meetRoomlist) {
        this.meetRoomlist = meetRoomlist;
    }
}
