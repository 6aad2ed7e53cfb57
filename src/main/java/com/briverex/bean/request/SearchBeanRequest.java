/*
 * Holds one page of search results: matching activities as HotActivityBean items and matching
 * services as ServerBean items, each with its own total count. The JSON keys getPageActivit and
 * getPageService become fields of the same names, which is why the accessors carry a doubled get,
 * as in getGetPageActivit and getGetPageService.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ServerBean;

import java.util.List;

public class SearchBeanRequest {
    /**
     搜索活动总数
     */
    @Expose
    int activityCount;
    /**
     搜索的活动
     */
    @Expose
    List<HotActivityBean> getPageActivit;
    /**
     搜索的服务信息
     */
    @Expose
    List<ServerBean> getPageService;
    /**
     搜索的服务总数
     */
    @Expose
    int serviceCount;

    /**
     * activityCount and serviceCount are read separately from the two lists, and nothing here ties
     * them to the list sizes.
     */
    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public List<HotActivityBean> getGetPageActivit() {
        return getPageActivit;
    }

    public void setGetPageActivit(List<HotActivityBean> getPageActivit) {
        this.getPageActivit = getPageActivit;
    }

    public List<ServerBean> getGetPageService() {
        return getPageService;
    }

    public void setGetPageService(List<ServerBean> getPageService) {
        this.getPageService = getPageService;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }
}
