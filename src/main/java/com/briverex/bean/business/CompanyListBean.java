package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A certified company the user can ask to join.
 */
public class CompanyListBean {
    @Expose
    int id;
    @Expose
    String name;
    @Expose
    int peopleCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPeopleCount() {
        return peopleCount;
    }
}
