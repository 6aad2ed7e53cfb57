/*
 * Holds one row of a meeting-room list, typed by its constructor: EMPTY with no arguments, HEAD
 * for a day timestamp, ITEM for a room, SUB_TITLE for a building list, or any type passed in. No
 * constructor sets the start time, end time, fee or building title, so they stay null until
 * setters fill them.
 */
package com.briverex.bean.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briverex.bean.business.BuildingBean;
import com.briverex.bean.business.meeting.MeetingRoomBean;

import java.util.List;

public class MeetingMultiBean implements IMultiTypeConst, MultiItemEntity {
    MeetingRoomBean roomBean;
    String startTime;
    String endTime;
    String buildingTitle;
    String fee;
    int type = 0;
    long todayTimeStmap;
    List<BuildingBean> buildingBeenList;
    /**
     * Scroll position kept with the row; 0 until setScrollIndex is called.
     */
    int scrollIndex = 0;

    public MeetingMultiBean() {
        this.type = EMPTY;
    }

    /**
     * Builds a row of any given type, such as an IMultiTypeConst value, with no payload.
     */
    public MeetingMultiBean(int type) {
        this.type = type;
    }

    /**
     * HEAD row that stores the day's timestamp as a long.
     */
    public MeetingMultiBean(long startTIme) {
        this.todayTimeStmap = startTIme;
        this.type = HEAD;
    }

    public MeetingMultiBean(MeetingRoomBean bean) {
        this.roomBean = bean;
        this.type = ITEM;
    }

    /**
     * SUB_TITLE row that carries the building list as given.
     */
    public MeetingMultiBean(List<BuildingBean> list, int empty) {
        this.type = SUB_TITLE;
        buildingBeenList = list;
    }


    public long getTodayTimeStmap() {
        return todayTimeStmap;
    }

    public void setTodayTimeStmap(long todayTimeStmap) {
        this.todayTimeStmap = todayTimeStmap;
    }

    public List<BuildingBean> getBuildingBeenList() {
        return buildingBeenList;
    }

    public void setBuildingBeenList(List<BuildingBean> buildingBeenList) {
        this.buildingBeenList = buildingBeenList;
    }

    public MeetingRoomBean getMeetRoomBean() {
        return roomBean;
    }

    public String getBuildingTitle() {
        return buildingTitle;
    }

    public void setBuildingTitle(String buildingTitle) {
        this.buildingTitle = buildingTitle;
    }

    public String getStartTime() {
        return startTime;
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getScrollIndex() {
        return scrollIndex;
    }

    public void setScrollIndex(int scrollIndex) {
        this.scrollIndex = scrollIndex;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
