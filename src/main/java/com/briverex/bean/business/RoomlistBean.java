package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A meeting room inside a BuildingBean.
 */
public class RoomlistBean {
    @Expose
    int id;
    @Expose
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
