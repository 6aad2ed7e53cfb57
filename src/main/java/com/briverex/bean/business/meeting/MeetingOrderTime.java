/*
 * Holds a meeting order's begin time and duration as strings and turns each into a number only
 * when first read, caching it until the matching setter replaces the string.
 */
package com.briverex.bean.business.meeting;

import com.google.gson.annotations.Expose;
import com.briverex.library.util.NumberHelper;

public class MeetingOrderTime {
    @Expose
    String beginTime;
    @Expose
    String duration;

    /**
     * Zero also marks "not parsed yet", so a string that parses to 0 is parsed again on every
     * call.
     */
    int durationInt = 0;
    long beginTimeLong = 0;
    public int getDuration() {
        if (durationInt == 0){
            durationInt = NumberHelper.parseInt(duration, 0);
        }
        return durationInt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
        this.durationInt = 0;
    }

    public long getBeginTime() {
        if (beginTimeLong == 0){
            beginTimeLong = NumberHelper.parseLong(beginTime, 0);
        }
        return beginTimeLong;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        this.beginTimeLong = 0;
    }
}
