/*
 * Carries one page of meeting room results: a result count, the current time sent with the
 * response and the list of MeetingRoomBean items, all filled from JSON by Gson.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.meeting.MeetingRoomBean;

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

    /**
     * count is a separate field from meetRoomlist, and nothing here keeps it equal to the list's
     * size.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored nowtime, as set or deserialized from the server response.
     */
    public long getNowtime() {
        return nowtime;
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
