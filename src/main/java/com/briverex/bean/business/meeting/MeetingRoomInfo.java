package com.briverex.bean.business.meeting;

import com.google.gson.annotations.Expose;

/**
 * The room shown on the booking confirm page: the same cover, "building-room" name and half-hour
 * price that MeetingConfirm carries.
 */
public class MeetingRoomInfo {
    @Expose
    String coverUrl;
    @Expose
    String buildingRoomName;
    @Expose
    String univalent;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBuildingRoomName() {
        return buildingRoomName;
    }

    public String getUnivalent() {
        return univalent;
    }
}
