package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A park application tile. The user's own tiles are also kept as JSON in the preferences (see
 * ParkModel.saveApps), so two beans with the same appId count as the same application.
 */
public class ApplicationBean {
    @Expose
    int appId;
    @Expose
    String name;
    @Expose
    String logo;
    /**
     * Opened through SchemeHelper.openWisdom when the tile is tapped.
     */
    @Expose
    String url;
    /**
     * Set on the device: 0 not added, 1 in the user's list, 2 shown as added in the more list.
     */
    @Expose
    int status;
    /**
     * Marks the local "more" tile at the end of the home grid.
     */
    boolean isMore = false;
    /**
     * Name with the search key highlighted; display only, never stored.
     */
    transient CharSequence searchShowName;

    public ApplicationBean() {

    }

    public ApplicationBean(boolean isMore) {
        this.isMore = isMore;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isMore() {
        return isMore;
    }

    public CharSequence getSearchShowName() {
        return searchShowName;
    }

    public void setSearchShowName(CharSequence searchShowName) {
        this.searchShowName = searchShowName;
    }

    /**
     * Equal when the appId is the same, whatever the other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return appId == ((ApplicationBean) o).appId;
    }

    @Override
    public int hashCode() {
        return appId;
    }
}
