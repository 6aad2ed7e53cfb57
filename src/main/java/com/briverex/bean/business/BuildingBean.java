package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A building of the park with its meeting rooms.
 */
public class BuildingBean {
    @Expose
    int id;
    @Expose
    String name;
    @Expose
    List<RoomlistBean> roomlist;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RoomlistBean> getRoomlist() {
        return roomlist;
    }
}
