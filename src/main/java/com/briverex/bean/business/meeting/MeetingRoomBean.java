package com.briverex.bean.business.meeting;

import com.google.gson.annotations.Expose;
import com.briverex.view.timepick.TimeInfoMultiEntity;

import java.util.List;

/**
 * A meeting room in the room list, with the bookings of the chosen day.
 */
public class MeetingRoomBean {
    @Expose
    long id;
    @Expose
    String name;
    /**
     * Price of one half-hour slot as a decimal text; the list multiplies it with BigDecimal.
     */
    @Expose
    String univalence;
    @Expose
    String pictureUrl;
    /**
     * Bookings that already hold the room on that day.
     */
    @Expose
    List<MeetingOrderTime> ordertime;
    /**
     * The half-hour slots shown for this room, built on the device from ordertime.
     */
    List<TimeInfoMultiEntity> timeInfoMultiEntities;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnivalence() {
        return univalence;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<MeetingOrderTime> getOrdertime() {
        return ordertime;
    }

    public List<TimeInfoMultiEntity> getTimeInfoMultiEntities() {
        return timeInfoMultiEntities;
    }

    public void setTimeInfoMultiEntities(List<TimeInfoMultiEntity> timeInfoMultiEntities) {
        this.timeInfoMultiEntities = timeInfoMultiEntities;
    }
}
