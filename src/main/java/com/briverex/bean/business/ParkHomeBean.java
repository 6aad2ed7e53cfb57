/*
 * Gson-mapped payload that groups four JSON sections: a banner list, an application list, a
 * hot-activity list and a services object. No field has @SerializedName, so each field name is its
 * JSON key. Renaming banerquery or the other fields would stop those sections from being filled.
 * Each getter returns the stored reference, and any section missing from the JSON stays null.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;
import com.briverex.bean.request.ServerBeanRequest;

import java.util.List;

public class ParkHomeBean {

    @Expose
    List<ParkBannerBean> banerquery;
    @Expose
    List<ApplicationBean> applicationQueries;
    @Expose
    List<HotActivityBean> activityHotIndexQueries;
    /**
     * Typed as ServerBeanRequest from the request package, so changes to that class also change
     * how this section is parsed.
     */
    @Expose
    ServerBeanRequest services;

    public List<ParkBannerBean> getBanerquery() {
        return banerquery;
    }

    public void setBanerquery(List<ParkBannerBean> banerquery) {
        this.banerquery = banerquery;
    }

    public List<ApplicationBean> getApplicationQueries() {
        return applicationQueries;
    }

    public void setApplicationQueries(List<ApplicationBean> applicationQueries) {
        this.applicationQueries = applicationQueries;
    }

    public List<HotActivityBean> getActivityHotIndexQueries() {
        return activityHotIndexQueries;
    }

    public void setActivityHotIndexQueries(List<HotActivityBean> activityHotIndexQueries) {
        this.activityHotIndexQueries = activityHotIndexQueries;
    }

    public ServerBeanRequest getServices() {
        return services;
    }

    public void setServices(ServerBeanRequest services) {
        this.services = services;
    }
}
