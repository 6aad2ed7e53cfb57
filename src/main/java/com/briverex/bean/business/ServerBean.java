package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A park service, as listed on the home page, in Find and in search results.
 */
public class ServerBean {
    @Expose
    int id;
    @Expose
    String name;
    @Expose
    String logo;
    @Expose
    String provider;
    /**
     * The JSON key is spelled loaction, so the field keeps that spelling.
     */
    @Expose
    String loaction;
    /**
     * Only the first three labels are shown.
     */
    @Expose
    List<String> labels;
    /**
     * Name with the search key highlighted, set on the device for search results only. Null
     * means the plain name is shown.
     */
    transient CharSequence searchShow;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getProvider() {
        return provider;
    }

    public String getLoaction() {
        return loaction;
    }

    public List<String> getLabels() {
        return labels;
    }

    public CharSequence getSearchShow() {
        return searchShow;
    }

    public void setSearchShow(CharSequence searchShow) {
        this.searchShow = searchShow;
    }
}
