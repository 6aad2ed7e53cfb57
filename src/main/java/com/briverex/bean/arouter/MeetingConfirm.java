/*
 * Plain mutable holder for one meeting-room booking: room id, cover image URL, room name, bill
 * number, start and end times, use time, unit price, tool fee, a flag and a mac string. It has no
 * logic, and each getter returns whatever was last set. Strings and dates stay null until set.
 */
package com.briverex.bean.arouter;

import java.util.Date;

public class MeetingConfirm {
    /**
     * -1 is the value until setRoomId is called, so a check against -1 tells an unset room apart
     * from a room whose id is 0.
     */
    long roomId = -1;
    String coverUrl;
    String buildingRoomName;
    String billNo;
    Date startTime;
    Date endTime;
    /**
     * useTime, univalent and toolFee are held as text, so any arithmetic on them needs the caller
     * to parse them first.
     */
    String useTime;
    String univalent;
    String toolFee;
    /**
     * Starts false and changes only through setGetInfo; nothing in this class sets it on its own.
     */
    boolean getInfo = false;

    public long getRoomId() {
        return roomId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setRoomId(long mRoomId) {
        roomId = mRoomId;
    }


    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBuildingRoomName() {
        return buildingRoomName;
    }

    public void setBuildingRoomName(String buildingRoomName) {
        this.buildingRoomName = buildingRoomName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUnivalent() {
        return univalent;
    }

    public void setUnivalent(String univalent) {
        this.univalent = univalent;
    }

    public String getToolFee() {
        return toolFee;
    }

    public boolean isGetInfo() {
        return getInfo;
    }

    public void setGetInfo(boolean getInfo) {
        this.getInfo = getInfo;
    }

    /**
     * Declared below the methods, but field order has no effect in Java; like the other strings it
     * is null until setMac is called.
     */
    String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToolFee(String toolFee) {
        this.toolFee = toolFee;
    }
}
